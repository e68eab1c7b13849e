/*
 * Adds nothing to RemoteBinderProxy except fixing the interface descriptor string that is passed
 * along with the binder.
 */
package unnamed;

import android.os.IBinder;

/** Caller-side INativeAdViewDelegateCreator over a remote binder. */
public final class NativeAdViewDelegateCreatorProxy extends RemoteBinderProxy implements NativeAdViewDelegateCreatorApi {
    public NativeAdViewDelegateCreatorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
    }
}
