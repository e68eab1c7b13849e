// Stand-in for a Google Mobile Ads internal (an ad size): no member is called.
package com.google.android.gms.internal.ads;

public final class zzcdq {
}
