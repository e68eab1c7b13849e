// Stand-in for Yandex Mobile Ads' MobileAds (not served): initialising the SDK; there is nothing to set up here,
// so it records the listener and completes at once.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class MobileAds {
    public static InitializationListener initializedWith;

    private MobileAds() {
    }

    public static void initialize(Context context, InitializationListener listener) {
        initializedWith = listener;
        listener.onInitializationCompleted();
    }
}
