/*
 * Swaps a DivStateLayout's child to the view of the resolver's current state.
 */
package unnamed;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.divs.widgets.DivStateLayout;

import java.util.List;

/** Shows the view of the current state in the state layout. */
public final class StateUpdateTask implements Runnable {
    private final StateResolver resolver;
    private final DivStateLayout layout;
    private final List<StateItem> items;

    public StateUpdateTask(Div2View view, StateResolver resolver, DivStateLayout layout, List<StateItem> items) {
        this.resolver = resolver;
        this.layout = layout;
        this.items = items;
    }

    @Override
    public void run() {
        String stateId = resolver.getStateId();
        for (StateItem item : items) {
            if (item.stateId.equals(stateId)) {
                // Each match clears the layout first. With a repeated id the last match is shown,
                // and with no match the layout keeps its old child.
                layout.removeAllViews();
                layout.addView(item.view);
            }
        }
    }
}
