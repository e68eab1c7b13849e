/*
 * Holds the Android context, the executor, the shared ads context, the component loader, the
 * listener and the tracker that every creator's load uses; each subclass decides how a load config
 * and request params become a component builder.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

/** Base of the ad creators: what a load needs, and the component builder of one request. */
public abstract class AdCreatorBase<A, C, B> {
    public final Context context;
    public final Executor executor;
    public final AdsContext components;
    public final ComponentLoader<C, A> loader;
    public final LoadListener listener;
    public final LoadTracker tracker;

    public AdCreatorBase(Context context, Executor executor, AdsContext components, ComponentLoader<C, A> loader, LoadListener listener, LoadTracker tracker) {
        this.context = context;
        this.executor = executor;
        this.components = components;
        this.loader = loader;
        this.listener = listener;
        this.tracker = tracker;
    }

    /**
     * Called once per request, with that request's configuration and parameters.
     */
    public abstract ComponentBuilder buildComponent(LoadConfig config, RequestParams params);
}
