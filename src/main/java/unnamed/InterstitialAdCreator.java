/*
 * Ad creator for interstitial ads that only adds the building of the per-request component
 * builder. buildComponent takes a fresh builder from the inherited components, stores the config
 * and params on it and returns it unbuilt.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

public final class InterstitialAdCreator extends AdCreatorBase<LoadedAd, AdComponent, AdComponentBuilder> {
    public InterstitialAdCreator(final Context context, final Executor executor, final AdsContext adsContext, final ComponentLoader<AdComponent, LoadedAd> loader, final LoadListener listener, final LoadTracker tracker) {
        super(context, executor, adsContext, loader, listener, tracker);
    }

    @Override
    public final ComponentBuilder buildComponent(final LoadConfig config, final RequestParams params) {
        final AdComponentBuilder builder = this.components.newBuilder();
        builder.loadConfig = config;
        builder.params = params;
        return builder;
    }
}
