package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface; both calls can throw RemoteException when the remote side fails.
 */
public interface ConnectionService extends IInterface {

    WrappedObject getAccountInfo() throws RemoteException;

    int getVersion() throws RemoteException;
}
