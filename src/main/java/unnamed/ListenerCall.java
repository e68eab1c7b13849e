/*
 * ListenerDispatcher hands each registered listener to accept untyped, so implementations cast it
 * themselves.
 */
package unnamed;

/** One event's call on a listener. */
public interface ListenerCall {
    void accept(Object listener);
}
