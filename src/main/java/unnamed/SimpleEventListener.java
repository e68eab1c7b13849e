/*
 * Callback with a single no-argument method, called when the event happens.
 */
package unnamed;

/** Listens to one kind of event. */
public interface SimpleEventListener {
    void onEvent();
}
