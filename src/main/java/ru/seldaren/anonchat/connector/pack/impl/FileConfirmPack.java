/*
 * Pack of type 8 whose Request names a file id passed from one user to another, with EmptyResponse
 * as its reply type. Sending code builds it from a filled Request. Receiving code wraps a RawPack,
 * and this installs an empty Request for its PackField-tagged fields. The Request is Parcelable,
 * so it can be handed between Android components.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.EmptyResponse;
import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;
import unnamed.StringBuilderEnd;
import unnamed.StringBuilderStart;

public final class FileConfirmPack extends Pack<FileConfirmPack.Request, EmptyResponse>
{
    public FileConfirmPack(Request packData) {
        super(Pack.forType((short) 8));
        this.request = packData;
    }

    public FileConfirmPack(RawPack pack) {
        super(pack);
        this.request = new Request();
    }

    public static class Request extends PackData implements SenderAware, Parcelable
    {
        @Override
        public final String toString() {
            return StringBuilderEnd.endWithQuoted(StringBuilderStart.begin("Request{fromUserId=")
                    .append(fromUserId).append(", toUserId=").append(toUserId)
                    .append(", fileId='"), fileId, '\'', '}');
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String fileId;

        public Request() {}

        public Request(long fromUserId, long toUserId, String fileId) {
            this.fromUserId = fromUserId;
            this.toUserId   = toUserId;
            this.fileId     = fileId;
        }

        /**
         * The order long, long, string must match writeToParcel; readString gives back null when
         * null was written.
         */
        public Request(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId   = in.readLong();
            this.fileId     = in.readString();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

        public static final Creator<Request> CREATOR = new Creator<Request>() {
            @Override
            public Request createFromParcel(Parcel in) {
                return new Request(in);
            }

            @Override
            public Request[] newArray(int size) {
                return new Request[size];
            }
        };

        /**
         * Only the sender id can change after construction.
         */
        @Override
        public final void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public final long getFromUserId() {
            return fromUserId;
        }

        public final String getFileId() {
            return fileId;
        }
    }
}
