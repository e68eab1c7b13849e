/*
 * Each produce call submits a new ContextSignalTask that holds this provider to the executor and
 * returns the task's pending result.
 */
package unnamed;

import android.content.Context;

public final class ContextSignalProvider implements SignalSource<ContextSignal> {
    public final TaskExecutor executor;
    public final Context context;

    public ContextSignalProvider(final Context context, BackgroundExecutor executor) {
        this.executor = executor;
        this.context = context;
    }

    @Override
    public final PendingResult<ContextSignal> produce() {
        return this.executor.submit(new ContextSignalTask(this));
    }
}
