// Stand-in for a Google Mobile Ads internal (the SDK's logger): only the member the ad fragments call.
package com.google.android.gms.ads.internal.util;

import android.util.Log;

public final class zze {
    public static void zzb(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
