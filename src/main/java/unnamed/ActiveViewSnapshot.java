/*
 * A plain mutable holder with no locking; event stays null until one is set.
 */
package unnamed;

/** The last active-view state: visibility, when, and the event. */
public final class ActiveViewSnapshot {
    public boolean visible;
    public long timestamp;
    public ActiveViewEvent event;
}
