/*
 * Binder interface for a remote service that returns wrapped account info and a version number;
 * both calls may throw RemoteException.
 */
package unnamed;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ConnectionService extends IInterface {

    IObjectWrapper getAccountInfo() throws RemoteException;

    int getVersion() throws RemoteException;
}
