/*
 * Creator for a remote native ad view delegate, named by its implementation class, that turns the
 * binder it receives into an interface object.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

public final class NativeAdViewDelegateCreator extends RemoteObjectCreator {
    public NativeAdViewDelegateCreator() {
        super("com.google.android.gms.ads.NativeAdViewDelegateCreatorImpl");
    }

    @Override
    public final Object createFromBinder(IBinder iBinder) {
        IInterface iInterface;
        // A null binder gives null. A same-process binder yields its local interface directly;
        // otherwise, or when the local object is not of the expected type, a proxy wraps the
        // binder.
        if (iBinder == null) {
            iInterface = null;
        } else {
            iInterface = iBinder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
            iInterface = iInterface instanceof NativeAdViewDelegateCreatorApi ? (NativeAdViewDelegateCreatorApi) iInterface : new NativeAdViewDelegateCreatorProxy(iBinder);
        }
        return iInterface;
    }
}
