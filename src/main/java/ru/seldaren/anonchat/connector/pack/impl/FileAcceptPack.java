/*
 * Pack of type 9 that carries an accept flag for a file id sent from one user to another. Its
 * response type is EmptyResponse, so all the data sits in the Request. The receiving constructor
 * wraps a RawPack and installs an empty Request for its PackField-numbered fields. The Request is
 * also Parcelable, so it can be passed between Android components.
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
import unnamed.StringBuilderQuote;
import unnamed.StringBuilderStart;

public final class FileAcceptPack extends Pack<FileAcceptPack.Request, EmptyResponse>
{
    public FileAcceptPack(Request packData) {
        super(Pack.forType((short) 9));
        this.request = packData;
    }

    public FileAcceptPack(RawPack pack) {
        super(pack);
        // Incoming form creates an empty Request through the no-argument constructor; no response
        // object is made.
        this.request = new Request();
    }

    public static class Request extends PackData implements SenderAware, Parcelable
    {
        @Override
        public final String toString() {
            StringBuilder builder = StringBuilderStart.begin("Request{fromUserId=");
            builder.append(fromUserId);
            builder.append(", toUserId=");
            builder.append(toUserId);
            builder.append(", fileId='");
            StringBuilderQuote.appendQuoted(builder, fileId, '\'', ", accept=");
            return builder.append(accept).append('}').toString();
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String fileId;
        @PackField(4)
        private boolean   accept;

        public Request() {}

        public Request(long fromUserId, long toUserId, String fileId, boolean accept) {
            this.fromUserId = fromUserId;
            this.toUserId   = toUserId;
            this.fileId     = fileId;
            this.accept     = accept;
        }

        /**
         * Field order mirrors writeToParcel. The flag travels as an int: 1 reads back as true, and
         * any other value reads back as false.
         */
        public Request(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId   = in.readLong();
            this.fileId     = in.readString();
            this.accept     = in.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
            dest.writeInt(this.accept ? 1 : 0);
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
         * Lets the sender id be replaced after construction; toUserId has no setter.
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

        public final boolean isAccept() {
            return accept;
        }
    }
}
