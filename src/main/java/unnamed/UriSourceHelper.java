/*
 * Static helper that asks the given factory for its extractors and returns that array as it is.
 */
package unnamed;

import android.net.Uri;

import com.yandex.mobile.ads.impl.is;
import com.yandex.mobile.ads.impl.ms;

import java.util.Map;

public final class UriSourceHelper {
    private UriSourceHelper() {
    }

    /** The extractors for a source: by default the factory's own, whatever the source. */
    public static is[] create(ms factory, Uri uri, Map headers) {
        return factory.b();
    }
}
