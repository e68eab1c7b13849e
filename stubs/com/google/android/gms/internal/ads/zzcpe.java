// Stand-in for a Google Mobile Ads internal (the ad view that active-view tracking reports to): it is an
// ActiveViewListener; no other member is called.
package com.google.android.gms.internal.ads;

import unnamed.ActiveViewListener;

public abstract class zzcpe implements ActiveViewListener {
}
