package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

public final class ErrorResolver {
    public AvailabilityChecker strategy;
    public final SparseIntArray errorCache;

    public ErrorResolver() {
        this.errorCache = new SparseIntArray();
        this.strategy = DefaultAvailabilityChecker.INSTANCE;
    }

    public final int resolveErrorCode(Context context, ServiceApi.Client api) {
        int resolvedCode;
        PackFactory.checkNotNull(context);
        PackFactory.checkNotNull(api);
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
                resolvedCode = strategy.getAvailabilityCode(context, i);
            }
            errorCache.put(i, resolvedCode);
            return resolvedCode;
        }
        return 0;
    }
}
