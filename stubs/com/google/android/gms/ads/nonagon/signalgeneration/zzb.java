// Stand-in for a Google Mobile Ads internal (signal-cache settings): only the member the ad fragments read.
package com.google.android.gms.ads.nonagon.signalgeneration;

public final class zzb {
    /** The most entries the cache keeps. */
    public int a;
}
