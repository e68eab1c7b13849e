// Stand-in for Google Mobile Ads' MobileAds (not served): initialising the SDK; there is nothing to set up here,
// so it records the listener and completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static OnInitializationCompleteListener initializedWith;

    private MobileAds() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        initializedWith = listener;
        listener.onInitializationComplete(new InitializationStatus());
    }
}
