/*
 * Works out a Google Play services availability code for an API client, caching results by the
 * client's minimum APK version. Clients that do not need Play services get 0 without touching the
 * cache. Otherwise a code already cached for that version is returned. Failing that, a 0 cached
 * for any higher version is reused; if there is none, GoogleApiAvailabilityLight is asked, and its
 * answer is cached.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;

public final class ErrorResolver {
    public GoogleApiAvailabilityLight strategy;
    public final SparseIntArray errorCache;

    public ErrorResolver() {
        this.errorCache = new SparseIntArray();
        this.strategy = GoogleApiAvailabilityLight.getInstance();
    }

    public final int resolveErrorCode(Context context, Api.Client api) {
        int resolvedCode;
        Checks.notNull(context);
        Checks.notNull(api);
        if (api.requiresGooglePlayServices()) {
            int minApkVersion = api.getMinApkVersion();
            int cachedVal = errorCache.get(minApkVersion, -1);
            if (cachedVal != -1) {
                return cachedVal;
            }
            int index = 0;
            while (true) {
                if (index < errorCache.size()) {
                    int keyVal = errorCache.keyAt(index);
                    // Example: with {12 -> 0} cached and minApkVersion 10, key 12 is above 10 and
                    // holds 0, so 0 is returned and cached for 10 without calling the availability
                    // check.
                    if (keyVal <= minApkVersion || errorCache.get(keyVal) != 0) {
                        index++;
                    } else {
                        resolvedCode = 0;
                        break;
                    }
                } else {
                    resolvedCode = -1;
                    break;
                }
            }
            if (resolvedCode == -1) {
                resolvedCode = strategy.isGooglePlayServicesAvailable(context, minApkVersion);
            }
            errorCache.put(minApkVersion, resolvedCode);
            return resolvedCode;
        }
        return 0;
    }
}
