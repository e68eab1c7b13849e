/*
 * Pairs the app's click listener with a wrapper slot that starts null. Code that reads or fills
 * cachedAd must hold this object's lock.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/** The app's custom click listener, and the wrapper of the remote ad, made once (guarded by this). */
public final class CustomTemplateAdHolder {
    public final NativeCustomTemplateAd.OnCustomClickListener clickListener;
    public CustomTemplateAdWrapper cachedAd;

    public CustomTemplateAdHolder(NativeCustomTemplateAd.OnCustomClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
