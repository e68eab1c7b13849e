// Stand-in for a Google Mobile Ads internal (an item an ad's lifecycle reports): no member is called.
package com.google.android.gms.internal.ads;

public final class zzces {
}
