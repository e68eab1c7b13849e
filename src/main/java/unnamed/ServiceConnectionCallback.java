/*
 * Completes the bind to a remote service. verifyBinder checks the binder's interface descriptor
 * against the one the owner expects, builds the service interface, moves the owner's state and
 * notifies the connected listener. onFailure notifies the failed listener first, then lets the
 * owner handle the failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

public final class ServiceConnectionCallback extends ConnectionCallbackBase {
        public final ConnectionOwner owner;
        public final IBinder binder;

        public ServiceConnectionCallback(ConnectionOwner owner, int statusCode, IBinder binder, Bundle resolutionIntent) {
            super(owner, statusCode, resolutionIntent);
            this.owner = owner;
            this.binder = binder;
        }

        @Override
        public final void onFailure(ConnectionResult connectionResult) {
            // The failed listener is optional; the owner's own failure handling runs either way.
            if (owner.failedListener != null) {
                owner.failedListener.onConnectionFailed(connectionResult);
            }
            owner.handleConnectionFailure(connectionResult);
        }

        @Override
        public final boolean verifyBinder() {
            try {
                Checks.notNull(binder);
                String interfaceDescriptor = binder.getInterfaceDescriptor();
                // A descriptor mismatch returns false before any service interface is created.
                if (!owner.getServiceDescriptor().equals(interfaceDescriptor)) {
                    String descriptor = owner.getServiceDescriptor();
                    // The builder is allocated but never used.
                    new StringBuilder((String.valueOf(descriptor).length() + 34) + String.valueOf(interfaceDescriptor).length());
                    return false;
                }
                IInterface service = owner.createServiceInterface(binder);
                // replaceState is tried with 2 and then with 3 as the first state and 4 as the
                // target; if both return false, or no interface was built, the method returns
                // false and no listener is called.
                if (service == null || !(ConnectionOwner.replaceState(owner, 2, 4, service) || ConnectionOwner.replaceState(owner, 3, 4, service))) {
                    return false;
                }
                // Clearing the last result here means a successful connection does not keep an
                // earlier failure.
                owner.lastConnectionResult = null;
                Bundle connectionHint = owner.getConnectionHint();
                if (owner.connectedListener != null) {
                    owner.connectedListener.onConnected(connectionHint);
                }
                return true;
            } catch (RemoteException e) {
                return false;
            }
        }
    }
