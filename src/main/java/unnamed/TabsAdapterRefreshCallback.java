/*
 * One-argument callback that ignores its argument, refreshes the tabs layout's content adapter
 * when one is attached, and returns UnitResult.INSTANCE.
 */
package unnamed;

import com.yandex.div.core.view.layout.TabsLayout;

public final class TabsAdapterRefreshCallback extends LambdaBase implements Callback1 {
    public final TabsLayout layout;

    @Override
    public final Object invoke(Object obj) {
        TabsContentAdapter adapter = this.layout.getDivTabsAdapter();
        if (adapter != null) {
            adapter.refresh();
        }
        return UnitResult.INSTANCE;
    }

    public TabsAdapterRefreshCallback(TabsLayout layout) {
        super(1);
        this.layout = layout;
    }
}
