/*
 * Holds a shared set of listener entries; each dispatch queues one task per entry.
 */
package unnamed;

import java.util.Set;

/** Hands each event to every registered listener, on the listener's executor. */
public class ListenerDispatcher<L> {
    public final Set<ListenerEntry<L>> entries;

    public ListenerDispatcher(Set<ListenerEntry<L>> entries) {
        this.entries = entries;
    }

    public final void dispatch(ListenerCall call) {
        for (ListenerEntry<L> entry : entries) {
            // Each task goes to that entry's own executor. dispatch therefore returns once all
            // tasks are handed over, not once the listeners have run, unless an executor runs
            // tasks inline.
            entry.executor.execute(() -> call.accept(entry.listener));
        }
    }
}
