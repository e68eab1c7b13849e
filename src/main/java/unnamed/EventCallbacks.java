/*
 * NOTIFY_EVENT casts the listener it is given and calls its no-argument onEvent().
 */
package unnamed;

/** The onEvent call. */
public final class EventCallbacks {
    public static final ListenerCall NOTIFY_EVENT = listener -> ((SimpleEventListener) listener).onEvent();
}
