/*
 * Client-side Binder helper. newRequestParcel starts a request with the descriptor as interface
 * token. transact sends that request under a code and returns the reply after surfacing any
 * exception the remote side wrote.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteBinderProxy implements IInterface {

    public final IBinder mRemote;
    public final String mDescriptor;

    public RemoteBinderProxy(IBinder iBinder, String descriptor) {
        this.mRemote = iBinder;
        this.mDescriptor = descriptor;
    }

    /**
     * The data parcel is recycled in finally, so callers must not reuse it. A returned reply
     * belongs to the caller to recycle. On RuntimeException the reply is recycled before
     * rethrowing.
     */
    public final Parcel transact(Parcel data, int code) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            // Flags 0 makes a blocking call that waits for the reply.
            this.mRemote.transact(code, data, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            data.recycle();
        }
    }

    public final Parcel newRequestParcel() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.mDescriptor);
        return obtain;
    }

    @Override
    public final IBinder asBinder() {
        return this.mRemote;
    }
}
