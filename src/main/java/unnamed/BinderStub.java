/*
 * Dispatches binder transactions for a subclass. The final four-argument onTransact screens each
 * call and then hands it to the subclass's three-argument onTransact.
 */
package unnamed;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder-side base of a binder interface: a same-process query gets this object, and every call
 * except the system transactions must carry the descriptor as its interface token.
 */
public abstract class BinderStub extends Binder implements IInterface {
    public BinderStub(String descriptor) {
        // Registers this object as the local interface for the descriptor, so queryLocalInterface
        // in the same process returns it.
        attachInterface(this, descriptor);
    }

    /** Answers one call; false for an unknown code. */
    public abstract boolean onTransact(int code, Parcel data, Parcel reply);

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Codes above LAST_CALL_TRANSACTION are system transactions such as ping or dump. Binder
        // handles them first, and any it does not handle fall through to the subclass.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // enforceInterface throws SecurityException when the caller's token differs from this
            // descriptor.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onTransact(code, data, reply);
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}
