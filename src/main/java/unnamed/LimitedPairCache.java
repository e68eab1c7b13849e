/*
 * Insertion-ordered map from string keys to (Long, String) pairs that drops its oldest entry
 * whenever a put pushes the size above config.a.
 */
package unnamed;

import android.util.Pair;

import com.google.android.gms.ads.nonagon.signalgeneration.zzb;

import java.util.LinkedHashMap;
import java.util.Map;

public final class LimitedPairCache extends LinkedHashMap<String, Pair<Long, String>> {
    public final zzb config;

    public LimitedPairCache(zzb config) {
        this.config = config;
    }

    @Override
    public final boolean removeEldestEntry(Map.Entry<String, Pair<Long, String>> entry) {
        return size() > this.config.a;
    }
}
