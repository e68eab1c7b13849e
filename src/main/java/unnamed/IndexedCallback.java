/*
 * Delivers a stored argument to a listener, with kind choosing the call; any kind other than 3
 * does nothing.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzces;

/** A lifecycle call that carries an argument; kind 3 is onItem. */
public final class IndexedCallback implements ListenerCall {
    public final Object argument;
    public final int kind;

    public IndexedCallback(Object argument, int kind) {
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void accept(Object listener) {
        if (kind == 3) {
            ((AdLifecycleListener) listener).onItem((zzces) argument);
        }
    }
}
