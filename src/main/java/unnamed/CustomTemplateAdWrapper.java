/*
 * Adapts the remote ad to the NativeCustomTemplateAd type the app's listener expects by keeping a
 * reference to it.
 */
package unnamed;

import com.google.android.gms.ads.formats.NativeCustomTemplateAd;

/** The remote custom template ad as the app's listener sees it. */
public final class CustomTemplateAdWrapper implements NativeCustomTemplateAd {
    public final RemoteCustomTemplateAd remote;

    public CustomTemplateAdWrapper(RemoteCustomTemplateAd remote) {
        this.remote = remote;
    }
}
