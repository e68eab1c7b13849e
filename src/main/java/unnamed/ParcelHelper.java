/*
 * Static helpers that write and read optional Binder arguments in a Parcel. writeParcelable and
 * createFromParcel must be used as a pair so the leading int flag lines up on both sides.
 */
package unnamed;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Binder argument helpers: a parcelable goes behind a presence flag (0 for null, else 1 and the
 * object); a binder interface goes as its strong binder.
 */
public final class ParcelHelper {
    private ParcelHelper() {
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
            return;
        }
        parcel.writeInt(1);
        // Flags 0 writes the object without the return-value marker.
        value.writeToParcel(parcel, 0);
    }

    public static <T> T createFromParcel(Parcel parcel, Parcelable.Creator<T> creator) {
        // Reads the flag first; any nonzero flag, not only 1, goes on to the creator.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }

    public static void writeWrapped(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
