/*
 * Pack for deleting a friend, built with type 14 through Pack.forType. The sending side supplies a
 * Request holding both user ids. The receiving side wraps a RawPack and gets an empty Response,
 * whose PackField-numbered fields hold the two ids and a status byte. Only the Response is
 * Parcelable, so only it can travel between Android components in a Bundle or Intent.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;
import unnamed.StringBuilderEnd;
import unnamed.StringBuilderLongEnd;
import unnamed.StringBuilderStart;

public final class DeleteFriendPack extends Pack<DeleteFriendPack.Request, DeleteFriendPack.Response>
{
    public DeleteFriendPack(Request packData) {
        super(Pack.forType((short) 14));
        this.request = packData;
    }

    /**
     * Incoming form: only response is created, and this constructor does not set request.
     */
    public DeleteFriendPack(RawPack pack) {
        super(pack);
        this.response = new Response();
    }

    public final static class Request extends PackData implements SenderAware
    {
        @Override
        public final String toString() {
            return StringBuilderLongEnd.endWithLong(StringBuilderStart.begin("Request{fromUserId=")
                    .append(fromUserId).append(", toUserId="), toUserId, '}');
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;

        public Request(long fromUserId, long toUserId) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
        }

        /**
         * The only setter, so the sender id can be replaced after construction while toUserId
         * stays as built.
         */
        @Override
        public final void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }
    }

    public static class Response extends PackData implements Parcelable
    {
        @Override
        public final String toString() {
            return StringBuilderEnd.endWithNumber(StringBuilderStart.begin("Response{fromUserId=")
                    .append(fromUserId).append(", toUserId=").append(toUserId)
                    .append(", status="), status, '}');
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private byte status;

        public Response() {}

        /**
         * Reads long, long, byte, the exact order writeToParcel writes them; changing one side
         * alone shifts every later field.
         */
        public Response(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId = in.readLong();
            this.status = in.readByte();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeByte(this.status);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Parcelable needs this static CREATOR to rebuild a Response from a Parcel; newArray only
         * allocates.
         */
        public static final Creator<Response> CREATOR = new Creator<Response>() {
            @Override
            public Response createFromParcel(Parcel in) {
                return new Response(in);
            }

            @Override
            public Response[] newArray(int size) {
                return new Response[size];
            }
        };

        public final long getFromUserId() {
            return fromUserId;
        }

        public final long getToUserId() {
            return toUserId;
        }
    }
}
