package unnamed;

import android.content.Context;

public final class ContextSignalProvider implements SignalSource<ContextSignal> {
    public final TaskExecutor adLoader;
    public final Context context;

    public ContextSignalProvider(final Context context, BackgroundExecutor adLoader) {
        this.adLoader = adLoader;
        this.context = context;
    }

    @Override
    public final PendingResult<ContextSignal> produce() {
        return this.adLoader.submit(new ContextSignalTask(this));
    }
}
