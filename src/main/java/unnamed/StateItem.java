/*
 * Immutable pair that ties a state id to the view shown for it.
 */
package unnamed;

import android.view.View;

/** One state of a state Div: its id and its view. */
public final class StateItem {
    public final String stateId;
    public final View view;

    public StateItem(String stateId, View view) {
        this.stateId = stateId;
        this.view = view;
    }
}
