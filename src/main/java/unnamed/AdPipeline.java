/*
 * A caller runs begin() first and then passes its result to chain().
 */
package unnamed;

import java.util.concurrent.Callable;

/** A request's steps: begin() runs the first task on the executor, chain(..) maps what it gives into the ad. */
public final class AdPipeline<AdT> {
    public final TaskExecutor executor;
    public final Callable<?> first;
    public final Mapper then;

    public AdPipeline(TaskExecutor executor, Callable<?> first, Mapper then) {
        this.executor = executor;
        this.first = first;
        this.then = then;
    }

    public PendingResult<?> begin() {
        return executor.submit(first);
    }

    /**
     * The argument must be the PendingResult from begin, or the cast throws; the result type is
     * cast, not checked.
     */
    @SuppressWarnings("unchecked")
    public PendingResult<AdT> chain(Object started) {
        return (PendingResult<AdT>) ((PendingResult<?>) started).thenApply(then::apply);
    }
}
