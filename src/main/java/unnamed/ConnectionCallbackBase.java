/*
 * Turns a raw status code and an optional resolution bundle into callbacks. deliver() reports
 * either kind of failure through onFailure(..) and does nothing further on success.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

/**
 * The answer to a service connection: status 0 with a binder that checks out connects; any other
 * status, or a binder that does not, is reported as a failure.
 */
public abstract class ConnectionCallbackBase {
    public final int statusCode;
    public final Bundle resolution;

    public ConnectionCallbackBase(ConnectionOwner owner, int statusCode, Bundle resolution) {
        this.statusCode = statusCode;
        this.resolution = resolution;
    }

    public abstract void onFailure(ConnectionResult connectionResult);

    public abstract boolean verifyBinder();

    public final void deliver() {
        if (statusCode != 0) {
            // A non-zero status carries the bundle's pendingIntent so the failure can offer a
            // resolution; with no bundle, the result has no intent.
            PendingIntent intent = resolution == null ? null : (PendingIntent) resolution.getParcelable("pendingIntent");
            onFailure(new ConnectionResult(statusCode, intent));
        } else if (!verifyBinder()) {
            onFailure(new ConnectionResult(ConnectionResult.INTERNAL_ERROR));
        }
    }
}
