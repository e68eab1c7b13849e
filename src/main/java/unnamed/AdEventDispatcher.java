/*
 * Relays ad lifecycle events to a listener set: each event method turns into a callback that goes
 * to the inherited dispatch, and the item event carries its item inside an IndexedCallback.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzces;

import java.util.Set;

public final class AdEventDispatcher extends ListenerDispatcher<AdLifecycleListener> implements AdLifecycleListener {
    public AdEventDispatcher(Set<ListenerEntry<AdLifecycleListener>> set) {
        super(set);
    }

    @Override
    public final void onItem(final zzces zzces) {
        dispatch(new IndexedCallback(zzces, 3));
    }

    @Override
    public final void onOpened() {
        dispatch(OpenedCallbacks.NOTIFY);
    }

    @Override
    public final synchronized void onClosed() {
        dispatch(ClosedCallbacks.NOTIFY);
    }
}
