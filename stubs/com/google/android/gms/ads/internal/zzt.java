// Stand-in for a Google Mobile Ads internal (the SDK's service locator): only the members the ad fragments call.
package com.google.android.gms.ads.internal;

import unnamed.AdEventReporter;
import unnamed.AdsClientConfig;

public final class zzt {
    private static final AdEventReporter reporter = new AdEventReporter();
    private static final SystemClock clock = new SystemClock();

    /** The wall clock. */
    public static final class SystemClock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }
    }

    public static AdEventReporter zzn() {
        return reporter;
    }

    public static AdsClientConfig zzw() {
        return AdsClientConfig.INSTANCE;
    }

    public static SystemClock zzA() {
        return clock;
    }
}
