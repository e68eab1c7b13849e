/*
 * Bundles several small delegations: a builds results from a Uri and map via UriSourceHelper, b
 * returns b80.f(), accept passes non-negative Integers, and the initialization callback does
 * nothing.
 */
package unnamed;

import android.net.Uri;

import com.yandex.mobile.ads.common.InitializationListener;
import com.yandex.mobile.ads.impl.b80;
import com.yandex.mobile.ads.impl.is;
import com.yandex.mobile.ads.impl.ms;

import java.util.Map;

public final class UriSourceResolver implements ValueFilter, ms, InitializationListener {

    /**
     * Calls toString only for its side effects and discards the result; null is ignored.
     */
    public static void touchFragmentState(Object value) {
        if (value != null) {
            value.toString();
        }
    }

    public static void touchObject(Object obj) {
        if (obj != null) {
            obj.toString();
        }
    }

    @Override
    public is[] a(Uri uri, Map map) {
        return UriSourceHelper.create(this, uri, map);
    }

    @Override
    public is[] b() {
        return b80.f();
    }

    @Override
    public boolean accept(Object obj) {
        // 0 is accepted and -1 rejected; a null or non-Integer argument throws.
        return ((Integer) obj).intValue() >= 0;
    }

    @Override
    public void onInitializationCompleted() {
    }
}
