/*
 * Adapts a plain Executor to TaskExecutor. Each task is wrapped so that its outcome lands in a
 * PendingResult, which is returned at once.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/** Runs tasks on an executor; the result completes with the task's value or its failure. */
public class BackgroundExecutor implements TaskExecutor {
    public final Executor executor;

    public BackgroundExecutor(Executor executor) {
        this.executor = executor;
    }

    @Override
    public <T> PendingResult<T> submit(Callable<T> task) {
        PendingResult<T> result = new PendingResult<>();
        executor.execute(() -> {
            try {
                result.complete(task.call());
            } catch (Throwable e) {
                result.completeExceptionally(e);
            }
        });
        return result;
    }
}
