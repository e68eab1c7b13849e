/*
 * Holds one nullable Boolean, removed, as PackData and moves it through an Android Parcel as a
 * single byte. Both getRemoved and writeToParcel treat null the same as false. A null value is
 * therefore lost on a round trip and reads back as false.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class FriendStateData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    Boolean
            removed;

    public FriendStateData() {
        super();
    }

    public FriendStateData(Parcel in) {
        // Any byte other than 1 becomes false, for example the 0 written for either null or false.
        removed = in.readByte() == 1;
    }

    public static final Creator<FriendStateData>
            CREATOR
            = new Creator<FriendStateData>() {
        @Override
        public FriendStateData createFromParcel(Parcel in) {
            return new FriendStateData(in);
        }

        @Override
        public FriendStateData[] newArray(int size) {
            return new FriendStateData[size];
        }
    };

    public final boolean getRemoved() {
        return removed != null && removed;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(removed != null && removed ? (byte) 1 : (byte) 0);
    }

    @Override
    public final String toString() {
        return "FriendStateData{" +
                "removed=" + removed +
                '}';
    }
}
