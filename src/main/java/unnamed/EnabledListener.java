/*
 * Called with the new value each time the flag changes.
 */
package unnamed;

/** Listens to a flag turning on or off. */
public interface EnabledListener {
    void onEnabledChanged(boolean enabled);
}
