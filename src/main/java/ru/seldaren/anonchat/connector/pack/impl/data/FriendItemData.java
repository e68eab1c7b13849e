/*
 * Describes one friend as a long user id plus three nested PackData parts: network status, friend
 * state and client info. Parceling writes the id and then each nested object with writeParcelable.
 * The Parcel constructor reads them back in the same order, each with its own class loader.
 * Getters return the held nested objects themselves, not copies.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class FriendItemData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    long
            friendUserId;
	@FieldIndex(2)
    private
    NetStatusData
            netStatusData;
	@FieldIndex(3)
    private
    FriendStateData
            friendStateData;
	@FieldIndex(4)
    private
    ClientInfoData
            clientInfoData;

    public FriendItemData() {
        super();
    }

    /**
     * readParcelable needs a loader that can find each nested class's CREATOR. A nested object
     * written as null comes back as null, so any of the three getters may return null.
     */
    public FriendItemData(Parcel in) {
        friendUserId = in.readLong();
        netStatusData = in.readParcelable(NetStatusData.class.getClassLoader());
        friendStateData = in.readParcelable(FriendStateData.class.getClassLoader());
        clientInfoData = in.readParcelable(ClientInfoData.class.getClassLoader());
    }

    public static final Creator<FriendItemData>
            CREATOR
            = new Creator<FriendItemData>() {
        @Override
        public FriendItemData createFromParcel(Parcel in) {
            return new FriendItemData(in);
        }

        @Override
        public FriendItemData[] newArray(int size) {
            return new FriendItemData[size];
        }
    };

    public final ClientInfoData getClientInfoData() {
        return clientInfoData;
    }

    public final FriendStateData getFriendStateData() {
        return friendStateData;
    }

    public final long getFriendUserId() {
        return friendUserId;
    }

    public final NetStatusData getNetStatusData() {
        return netStatusData;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(friendUserId);
        // Passing flags on keeps the nested writes under the same options the caller chose for
        // this object.
        dest.writeParcelable(netStatusData, flags);
        dest.writeParcelable(friendStateData, flags);
        dest.writeParcelable(clientInfoData, flags);
    }

    @Override
    public final String toString() {
        return "FriendItemData{" +
                "friendUserId=" + friendUserId +
                ", netStatusData=" + netStatusData +
                ", friendStateData=" + friendStateData +
                ", clientInfoData=" + clientInfoData +
                '}';
    }
}
