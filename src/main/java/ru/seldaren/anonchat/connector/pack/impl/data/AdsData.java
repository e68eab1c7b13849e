/*
 * Holds two strings, a provider and a unit id, as PackData and passes them through an Android
 * Parcel. writeToParcel writes adsProvider and then adsUnitId, and the Parcel constructor reads
 * them back in that same order, so the two sequences must change together.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class AdsData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    String
            adsProvider;
	@FieldIndex(2)
    private
    String
            adsUnitId;

    public AdsData() {
        super();
    }

    /**
     * Parcel strings carry no names, so swapping these two reads would silently exchange provider
     * and unit id. A null written by writeString comes back here as null.
     */
    public AdsData(Parcel in) {
        adsProvider = in.readString();
        adsUnitId = in.readString();
    }

    public static final Creator<AdsData>
            CREATOR
            = new Creator<AdsData>() {
        @Override
        public AdsData createFromParcel(Parcel in) {
            return new AdsData(in);
        }

        @Override
        public AdsData[] newArray(int size) {
            return new AdsData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adsProvider);
        dest.writeString(adsUnitId);
    }

    @Override
    public final String toString() {
        return "AdsData{" +
                "adsProvider='" + adsProvider + '\'' +
                ", adsUnitId='" + adsUnitId + '\'' +
                '}';
    }
}
