package unnamed;

import java.util.concurrent.Callable;

/** Runs tasks, giving each one's result to come. */
public interface TaskExecutor {
    <T> PendingResult<T> submit(Callable<T> task);
}
