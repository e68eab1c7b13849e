/*
 * A single immutable visibility flag that is passed to ActiveViewSource.
 */
package unnamed;

/** An active-view change: whether the ad is visible. */
public class ActiveViewEvent {
    public final boolean visible;

    public ActiveViewEvent(boolean visible) {
        this.visible = visible;
    }
}
