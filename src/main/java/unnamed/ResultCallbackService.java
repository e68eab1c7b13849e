/*
 * Binder interface that receives a single callback result from a remote caller.
 */
package unnamed;

import android.os.IInterface;

public interface ResultCallbackService extends IInterface {

    void onResult(CallbackResult result);
}
