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
            int i = api.getMinApkVersion();
            int cachedVal = errorCache.get(i, -1);
            if (cachedVal != -1) {
                return cachedVal;
            }
            int i2 = 0;
            while (true) {
                if (i2 < errorCache.size()) {
                    int keyVal = errorCache.keyAt(i2);
                    if (keyVal <= i || errorCache.get(keyVal) != 0) {
                        i2++;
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
                resolvedCode = strategy.isGooglePlayServicesAvailable(context, i);
            }
            errorCache.put(i, resolvedCode);
            return resolvedCode;
        }
        return 0;
    }
}
