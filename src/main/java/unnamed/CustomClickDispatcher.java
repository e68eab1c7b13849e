/*
 * Passes custom clicks on a remote template ad to the holder's OnCustomClickListener. The remote
 * ad is wrapped once per holder, and that wrapper is reused for later clicks.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

public final class CustomClickDispatcher extends CustomClickListenerStub {
    public final CustomTemplateAdHolder holder;

    @Override
    public final void handleCustomClick(RemoteCustomTemplateAd remoteAd, String assetName) {
        CustomTemplateAdHolder adHolder = this.holder;
        NativeCustomTemplateAd.OnCustomClickListener customClickListener = adHolder.clickListener;
        // Without a listener, no wrapper is created.
        if (customClickListener == null) {
            return;
        }
        CustomTemplateAdWrapper wrappedAd = null;
        // The wrapper is created under the holder's lock so concurrent clicks share one instance;
        // after the first click, the remoteAd argument is no longer wrapped.
        synchronized (adHolder) {
            CustomTemplateAdWrapper cached = adHolder.cachedAd;
            if (cached == null) {
                cached = new CustomTemplateAdWrapper(remoteAd);
                adHolder.cachedAd = cached;
            }
            wrappedAd = cached;
        }
        customClickListener.onCustomClick(wrappedAd, assetName);
    }

    public CustomClickDispatcher(CustomTemplateAdHolder holder) {
        this.holder = holder;
    }
}
