// Stand-in for a Google Mobile Ads internal parcelable (an ad service): only the Parcel constructor that AdParcelCreator calls; it reads no field.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class zzzd {
    public zzzd(Parcel parcel) {
    }
}
