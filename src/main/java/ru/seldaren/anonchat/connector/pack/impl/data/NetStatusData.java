/*
 * Holds a one-byte status code and a long lastVisitDate as PackData, exposes both through getters
 * and passes them through an Android Parcel. writeToParcel puts the byte before the long, and the
 * Parcel constructor reads them in the same order. A new empty instance has both at 0.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class NetStatusData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    byte
            status;
	@FieldIndex(2)
    private
    long
            lastVisitDate;

    public NetStatusData() {
        super();
    }

    /**
     * Reading the long before the byte would misalign the parcel. Both fields would get wrong
     * values, and so would anything read after them, such as the next nested object in
     * FriendItemData.
     */
    public NetStatusData(Parcel in) {
        status = in.readByte();
        lastVisitDate = in.readLong();
    }

    public static final Creator<NetStatusData>
            CREATOR
            = new Creator<NetStatusData>() {
        @Override
        public NetStatusData createFromParcel(Parcel in) {
            return new NetStatusData(in);
        }

        @Override
        public NetStatusData[] newArray(int size) {
            return new NetStatusData[size];
        }
    };

    public final long getLastVisitDate() {
        return lastVisitDate;
    }

    public final byte getStatus() {
        return status;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(status);
        dest.writeLong(lastVisitDate);
    }

    @Override
    public final String toString() {
        return "NetStatusData{" +
                "status=" + status +
                ", lastVisitDate=" + lastVisitDate +
                '}';
    }
}
