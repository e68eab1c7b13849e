/*
 * Drives two Binder stubs directly through transact, using hand-built Parcels. CertDataHolder
 * answers with its wrapped bytes and their hash, and SignInCoordinator handles sign-in callbacks
 * by posting results to its handler. The request helper writes the interface token every call must
 * start with. The call helper asserts that transact claims the code and rethrows any exception
 * written to the reply. Unknown codes make transact return false, and a wrong token puts a
 * SecurityException into the reply.
 */
package unnamed;

import static com.google.android.gms.common.ConnectionResult.CANCELED;
import static com.google.android.gms.common.ConnectionResult.SIGN_IN_REQUIRED;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Binder;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.signin.internal.zak;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CertDataStubTest {
    private static final String CERT = "com.google.android.gms.common.internal.ICertData";
    private static final String SIGN_IN = "com.google.android.gms.signin.internal.ISignInCallbacks";
    /**
     * A one-slot array lets the anonymous override record the response it receives.
     */
    private final zak[] received = new zak[1];
    private final SignInCoordinator coordinator = new SignInCoordinator(new Handler(Looper.getMainLooper())) {
        @Override
        public void onSignInComplete(zak response) {
            received[0] = response;
        }
    };

    private static Parcel request(String token) {
        Parcel data = Parcel.obtain();
        data.writeInterfaceToken(token);
        return data;
    }

    private static Parcel call(Binder stub, int code, Parcel data) throws Exception {
        Parcel reply = Parcel.obtain();
        assertTrue(stub.transact(code, data, reply, 0));
        reply.readException();
        return reply;
    }

    @Test
    public void certDataAnswersTheWrappedCertAndItsHash() throws Exception {
        byte[] bytes = {1, 2, 3};
        CertDataHolder cert = new CertDataHolder(bytes);
        // Code 1 replies with the bytes wrapped as an IObjectWrapper binder; unwrapping gives back
        // the same array instance.
        assertSame(bytes, ObjectWrapper.unwrap(IObjectWrapper.Stub.asInterface(call(cert, 1, request(CERT)).readStrongBinder())));
        // Code 2 replies with Arrays.hashCode of the wrapped bytes.
        assertEquals(Arrays.hashCode(bytes), call(cert, 2, request(CERT)).readInt());
    }

    @Test
    public void signInResultIsPostedToTheCoordinatorsHandler() throws Exception {
        Parcel data = request(SIGN_IN);
        // The leading int 1 is the presence flag read before a parcelable argument, followed by a
        // safe-parcel object whose field 2 holds the ConnectionResult.
        data.writeInt(1);
        int start = SafeParcelWriter.beginObjectHeader(data);
        SafeParcelWriter.writeParcelable(data, 2, new ConnectionResult(SIGN_IN_REQUIRED), 0, false);
        SafeParcelWriter.finishObjectHeader(data, start);
        call(coordinator, 8, data);
        // transact only posts the result, so nothing arrives until the main looper idles.
        assertNull(received[0]);
        shadowOf(Looper.getMainLooper()).idle();
        // The error code written into field 2 comes back through the response.
        assertEquals(SIGN_IN_REQUIRED, received[0].zaa().getErrorCode());
    }

    @Test
    public void otherCallsAreReadUnknownOnesAndWrongTokensRefused() throws Exception {
        Parcel data = request(SIGN_IN);
        // Code 4 carries a Status; it is read, but nothing is posted, so the looper stays idle.
        ParcelHelper.writeParcelable(data, new Status(CANCELED, "no"));
        call(coordinator, 4, data);
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
        // Code 5 is not handled, so transact returns false.
        assertFalse(coordinator.transact(5, request(SIGN_IN), Parcel.obtain(), 0));
        CertDataHolder cert = new CertDataHolder(new byte[] {1});
        assertFalse(cert.transact(3, request(CERT), Parcel.obtain(), 0));
        for (Binder stub : new Binder[] {coordinator, cert}) {
            Parcel refused = Parcel.obtain();
            // Any token other than the stub's own gets a SecurityException written to the reply,
            // even with code 1.
            stub.transact(1, request("other"), refused, 0);
            assertThrows(SecurityException.class, refused::readException);
        }
    }
}
