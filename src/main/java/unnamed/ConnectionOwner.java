/*
 * Holds what a remote-service client needs while binding: subclasses give the descriptor and map a
 * binder to the service interface, and the owner keeps that interface together with the connection
 * state. State changes go through replaceState(..), which synchronizes on the owner so that
 * checking and setting state and service happen as one step. handleConnectionFailure(..) records
 * the latest failure.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * A client of a remote service: its descriptor, how its binder becomes the service interface, the
 * connection state and who hears of connecting or failing.
 */
public abstract class ConnectionOwner {
    public final BaseGmsClient.BaseConnectionCallbacks connectedListener;
    public final BaseGmsClient.BaseOnConnectionFailedListener failedListener;
    /**
     * Null until handleConnectionFailure(..) records a failure.
     */
    public ConnectionResult lastConnectionResult;
    /** 1 disconnected, 2 or 3 awaiting the service, 4 connected to {@link #service}. */
    public int state = 1;
    public IInterface service;

    public ConnectionOwner(BaseGmsClient.BaseConnectionCallbacks connectedListener,
                           BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        this.connectedListener = connectedListener;
        this.failedListener = failedListener;
    }

    public abstract String getServiceDescriptor();

    public abstract IInterface createServiceInterface(IBinder binder);

    /**
     * Returns no hint unless a subclass overrides it.
     */
    public Bundle getConnectionHint() {
        return null;
    }

    public void handleConnectionFailure(ConnectionResult result) {
        lastConnectionResult = result;
    }

    /** Moves the owner from state {@code from} to {@code to} with the given service; false if it is not in {@code from}. */
    public static boolean replaceState(ConnectionOwner owner, int from, int to, IInterface service) {
        // Example: replaceState(o, 2, 4, svc) on an owner in state 3 returns false and leaves both
        // state and service unchanged.
        synchronized (owner) {
            if (owner.state != from) {
                return false;
            }
            owner.state = to;
            owner.service = service;
            return true;
        }
    }
}
