/*
 * Binder interface with one callback that receives a result payload.
 */
package unnamed;

import android.os.IInterface;

public interface ResultDispatchCallback extends IInterface {
    void dispatchResult(ResultPayload result);
}
