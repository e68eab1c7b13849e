/*
 * Pass NOTIFY to ListenerDispatcher.dispatch; every listener must be an AdLifecycleListener, or
 * the cast throws.
 */
package unnamed;

/** The onOpened call. */
public final class OpenedCallbacks {
    public static final ListenerCall NOTIFY = listener -> ((AdLifecycleListener) listener).onOpened();
}
