/*
 * No-argument action that passes a StateUpdateTask, built from the captured view, resolver, state
 * layout and items, to view.h, then returns UnitResult.INSTANCE.
 */
package unnamed;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.widgets.DivStateLayout;

import java.util.List;

public final class ViewUpdateAction extends LambdaBase implements ResultSupplier {
    public final Div2View view;
    public final List<StateItem> items;
    public final StateResolver resolver;
    public final DivStateLayout layout;

    public ViewUpdateAction(Div2View view, StateResolver resolver, DivStateLayout layout, List<StateItem> items) {
        super(0);
        this.view = view;
        this.items = items;
        this.resolver = resolver;
        this.layout = layout;
    }

    @Override
    public final Object invoke() {
        // The task is only built here; when it runs is up to view.h.
        view.h(new StateUpdateTask(view, resolver, layout, items));
        return UnitResult.INSTANCE;
    }
}
