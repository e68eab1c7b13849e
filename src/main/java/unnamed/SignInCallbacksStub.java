/*
 * Binder stub for sign-in callbacks from a remote caller. It registers itself under the sign-in
 * callbacks descriptor, checks that descriptor on each incoming user call, unparcels the arguments
 * by transaction code and answers handled codes with a no-exception reply. Code 8 posts the
 * unparcelled response to the coordinator's handler, and unknown codes are refused with false.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

public class SignInCallbacksStub extends Binder implements IInterface {
    /**
     * The descriptor attached here is what queryLocalInterface matches and what onTransact
     * enforces.
     */
    public SignInCallbacksStub() {
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        // Codes above 16777215, the last user transaction code, are system transactions handed to
        // Binder first, and one the superclass rejects falls to the default branch and returns
        // false. User codes must carry the matching interface token, or enforceInterface throws.
        if (code > 16777215) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(getInterfaceDescriptor());
        }
        // The cast throws ClassCastException unless the concrete object is a SignInCallbacksBase,
        // and code 8 narrows it further to SignInCoordinator.
        SignInCallbacksBase callbacks = (SignInCallbacksBase) this;
        // Only the sign-in completion is handled; other callbacks just consume their arguments
        switch (code) {
            case 3: {
                ConnectionResult connectionResult = ParcelHelper.createFromParcel(parcel, ConnectionResult.CREATOR);
                zaa authResult = ParcelHelper.createFromParcel(parcel, zaa.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = ParcelHelper.createFromParcel(parcel, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = ParcelHelper.createFromParcel(parcel, Status.CREATOR);
                GoogleSignInAccount account = ParcelHelper.createFromParcel(parcel, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak response = ParcelHelper.createFromParcel(parcel, zak.CREATOR);
                SignInCoordinator coordinator = (SignInCoordinator) callbacks;
                // Posting moves the handling onto the handler's thread, so the binder call returns
                // without waiting for it.
                coordinator.handler.post(new SignInResultRunnable(coordinator, response, 0));
                break;
            }
            case 9: {
                zag recordConsentResult = ParcelHelper.createFromParcel(parcel, zag.CREATOR);
                break;
            }
            default:
                // Unknown codes return false without writing a reply.
                return false;
        }
        // Each handled code gets a reply marked with no exception.
        reply.writeNoException();
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
