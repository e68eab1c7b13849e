/*
 * A shared ListenerCall that casts its argument and calls onClosed on it.
 */
package unnamed;

/** The onClosed call. */
public final class ClosedCallbacks {
    public static final ListenerCall NOTIFY = listener -> ((AdLifecycleListener) listener).onClosed();
}
