/*
 * Callbacks for an ad's items and for its open and close transitions.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzces;

/** Listens to an ad's lifecycle. */
public interface AdLifecycleListener {
    void onItem(zzces item);

    void onOpened();

    void onClosed();
}
