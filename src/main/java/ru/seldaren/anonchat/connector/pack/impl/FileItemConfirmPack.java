/*
 * Pack of type 11 that reports, for one numbered item of a file id, whether that item was
 * received. The item number and flag travel between two users. Like the other file packs, its
 * reply is EmptyResponse, and the receiving constructor installs an empty Request for the
 * PackField-tagged fields 1 to 5. The Request is Parcelable, with writeToParcel and the Parcel
 * constructor kept in the same field order.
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

public final class FileItemConfirmPack extends Pack<FileItemConfirmPack.Request, EmptyResponse>
{
    public FileItemConfirmPack(Request packData) {
        super(Pack.forType((short) 11));
        this.request = packData;
    }

    public FileItemConfirmPack(RawPack pack) {
        super(pack);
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
            StringBuilderQuote.appendQuoted(builder, fileId, '\'', ", item=");
            return builder.append(item).append(", received=").append(received).append('}').toString();
        }

        @PackField(1)
        private long    fromUserId;
        @PackField(2)
        private long    toUserId;
        @PackField(3)
        private String  fileId;
        @PackField(4)
        private short   item;
        @PackField(5)
        private boolean received;

        public Request() {}

        public Request(long fromUserId, long toUserId, String fileId, short item, boolean received) {
            this.fromUserId = fromUserId;
            this.toUserId   = toUserId;
            this.fileId     = fileId;
            this.item       = item;
            this.received     = received;
        }

        /**
         * item is a short carried as an int and cast back. Since writeToParcel writes a short's
         * value, -5 goes out as -5 and returns as -5. received is written as 1 for true, and any
         * other int reads back false.
         */
        public Request(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId   = in.readLong();
            this.fileId     = in.readString();
            this.item       = (short) in.readInt();
            this.received = in.readInt() == 1;
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
            dest.writeInt(this.item);
            dest.writeInt(this.received ? 1 : 0);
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

        @Override
        public final void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public final long   getFromUserId() {
            return fromUserId;
        }

        public final String getFileId() {
            return fileId;
        }

        /**
         * Widens the short to an int, so negative item numbers stay negative: -1 returns -1.
         */
        public final int    getItem() {
            return item;
        }

        public final boolean isReceived() {
            return received;
        }
    }
}
