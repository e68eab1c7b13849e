/*
 * Receives each ActiveViewEvent as the visibility changes.
 */
package unnamed;

/** Takes active-view events. */
public interface ActiveViewSource {
    void onActiveViewChanged(ActiveViewEvent event);
}
