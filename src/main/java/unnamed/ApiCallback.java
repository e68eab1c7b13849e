/*
 * Abstract base for an API call that runs against a client connection and reports its outcome as a
 * failure status, a runtime exception or a result sent to a tracker; subclasses supply all four
 * steps.
 */
package unnamed;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.google.android.gms.common.api.Status;

public abstract class ApiCallback {
    public final int apiVersion;

    public abstract void onFailure(Status status);

    public abstract void onException(RuntimeException runtimeException);

    public abstract void execute(ClientConnection<?> connection) throws DeadObjectException;

    public abstract void sendResult(PendingResultTracker tracker, boolean z);

    public ApiCallback(int apiVersion) {
        this.apiVersion = apiVersion;
    }


    /**
     * Wraps a remote failure in a Status with code 19 whose message is the exception's simple
     * class name, a colon and its localized message, e.g. "DeadObjectException: null" when the
     * exception has no message.
     */
    public static Status statusFromRemoteException(RemoteException remoteException) {
        String simpleName = remoteException.getClass().getSimpleName();
        String localizedMessage = remoteException.getLocalizedMessage();
        return new Status(19, simpleName + ": " + localizedMessage);
    }
}
