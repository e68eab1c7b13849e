/*
 * Stands in for the remote side of two binder interfaces with local Binder objects. creator builds
 * a Binder that checks the interface token and records the transaction code and the arguments it
 * reads, in order. It then replies with either an exception or a binder. The tests check how the
 * rewarded-ad proxy marshals a call and unwraps errors. They also check that
 * NativeAdViewDelegateCreator returns null, the locally attached interface, or a new proxy.
 */
package unnamed;

import static org.junit.Assert.*;

import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class RemoteBinderProxyTest {

    private static IBinder creator(StringBuilder seen, IBinder ad, RuntimeException error) {
        return new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws SecurityException if the proxy wrote a different token
                // first, so a wrong token fails the call.
                data.enforceInterface("com.google.android.gms.ads.internal.rewarded.client.IRewardedAdCreator");
                // The reads must follow the proxy's write order: int, string, int, int.
                seen.append(code).append(data.readInt()).append(data.readString()).append(data.readInt()).append(' ').append(data.readInt());
                if (error != null) {
                    // A Parcel reply can carry an IllegalStateException, which the reading side
                    // rethrows.
                    reply.writeException(error);
                } else {
                    reply.writeNoException();
                    reply.writeStrongBinder(ad);
                }
                return true;
            }
        };
    }

    @Test
    public void proxySendsTokenAndArgumentsAndReadsTheReplyOrTheError() throws Exception {
        StringBuilder seen = new StringBuilder();
        IBinder ad = new Binder();
        assertSame(ad, new RewardedAdCreatorProxy(creator(seen, ad, null)).createRewardedAd(null, "unit", null));
        // Traced: code 1, then the int 0, the string "unit", the int 0, a space, and the last int
        // 214106000 as the proxy writes it.
        assertEquals("10unit0 214106000", seen.toString());

        RewardedAdCreatorProxy failing = new RewardedAdCreatorProxy(creator(seen, null, new IllegalStateException("gone")));
        // The reply's exception must reach the caller with the same type and message.
        assertEquals("gone", assertThrows(IllegalStateException.class, () -> failing.createRewardedAd(null, "u", null)).getMessage());
    }

    @Test
    public void delegateCreatorGivesNullTheLocalInterfaceOrAProxy() {
        NativeAdViewDelegateCreator creator = new NativeAdViewDelegateCreator();
        assertNull(creator.createFromBinder(null));
        Binder local = new Binder();
        NativeAdViewDelegateCreatorApi api = () -> local;
        // attachInterface makes queryLocalInterface return api for this descriptor, so the creator
        // must hand it back directly without a proxy.
        local.attachInterface(api, "com.google.android.gms.ads.internal.formats.client.INativeAdViewDelegateCreator");
        assertSame(api, creator.createFromBinder(local));
        Binder remote = new Binder();
        // A binder with no attached interface gets wrapped in a proxy, and asBinder must give back
        // that same binder.
        assertSame(remote, ((NativeAdViewDelegateCreatorProxy) creator.createFromBinder(remote)).asBinder());
    }
}
