/*
 * Carries a single short version number as PackData and passes it through an Android Parcel.
 * Parcel has no short methods, so the value is widened to an int when written and narrowed back
 * when read.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class ClientInfoData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    short
            version;

    public ClientInfoData() {
        super();
    }

    public ClientInfoData(Parcel in) {
        // The cast keeps the low 16 bits. Any value written by this class fits, so version 300
        // goes out as int 300 and comes back as 300.
        version = (short) in.readInt();
    }

    public static final Creator<ClientInfoData> CREATOR = new Creator<ClientInfoData>() {
        @Override
        public ClientInfoData createFromParcel(Parcel in) {
            return new ClientInfoData(in);
        }

        @Override
        public ClientInfoData[] newArray(int size) {
            return new ClientInfoData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    public final short getVersion() {
        return version;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(version);
    }

    @Override
    public final String toString() {
        return "ClientInfoData{" +
                "version=" + version +
                '}';
    }
}
