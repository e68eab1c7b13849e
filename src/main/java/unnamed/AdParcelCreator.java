/*
 * Parcelable creator that rebuilds zzzd objects from a Parcel through zzzd's Parcel constructor,
 * and makes zzzd arrays of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.ads.zzzd;

public final class AdParcelCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new zzzd(parcel);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new zzzd[size];
    }
}
