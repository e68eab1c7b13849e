/*
 * A Callable so it can run on an executor. Each call() reads the package name afresh from the
 * provider's context.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Reads the context signal from the provider's context. */
public final class ContextSignalTask implements Callable<ContextSignal> {
    public final ContextSignalProvider provider;

    public ContextSignalTask(ContextSignalProvider provider) {
        this.provider = provider;
    }

    @Override
    public ContextSignal call() {
        return new ContextSignal(provider.context.getPackageName());
    }
}
