/*
 * Pairs a listener with the Executor that ListenerDispatcher runs its calls on; both are fixed at
 * construction.
 */
package unnamed;

import java.util.concurrent.Executor;

/** A registered listener and the executor it is called on. */
public final class ListenerEntry<L> {
    public final L listener;
    public final Executor executor;

    public ListenerEntry(L listener, Executor executor) {
        this.listener = listener;
        this.executor = executor;
    }
}
