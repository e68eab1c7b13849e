/*
 * Pack of type 10 carrying one numbered item of a file. The Request holds both user ids, the file
 * id, the item number, a crc value and the bytes wrapped in BytesData. The Response repeats the
 * ids, the file id and the item number, but not the bytes. The receiving constructor wraps a
 * RawPack and installs an empty Request and Response for their PackField-tagged fields. Both
 * classes are Parcelable, each writing and reading its fields in one fixed order.
 */
package ru.seldaren.anonchat.connector.pack.impl;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.reelchat.connector.android.pack.binary.data.BytesData;

import unnamed.Pack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.RawPack;
import unnamed.SenderAware;
import unnamed.StringBuilderEnd;
import unnamed.StringBuilderQuote;
import unnamed.StringBuilderStart;

public final class FileItemPack extends Pack<FileItemPack.Request, FileItemPack.Response> {
    public FileItemPack(Request packData) {
        super(Pack.forType((short) 10));
        this.request = packData;
    }

    public FileItemPack(RawPack pack) {
        super(pack);
        this.request = new Request();
        this.response = new Response();
    }

    public static class Request extends PackData implements SenderAware, Parcelable {
        @Override
        public final String toString() {
            StringBuilder builder = StringBuilderStart.begin("Request{fromUserId=");
            builder.append(fromUserId);
            builder.append(", toUserId=");
            builder.append(toUserId);
            builder.append(", fileId='");
            StringBuilderQuote.appendQuoted(builder, fileId, '\'', ", item=");
            return builder.append(item).append(", crc=").append(crc).append(", fileData=").append(fileData)
                    .append('}').toString();
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String fileId;
        @PackField(4)
        private short item;
        @PackField(5)
        private long crc;
        @PackField(6)
        private BytesData fileData;

        public Request() {
        }

        /**
         * The byte array is put into a BytesData holder, and getFileBytes later returns that
         * holder's array.
         */
        public Request(long fromUserId, long toUserId, String fileId, short item, long crc,
                       byte[] fileData) {
            this.fromUserId = fromUserId;
            this.toUserId = toUserId;
            this.fileId = fileId;
            this.item = item;
            this.crc = crc;
            this.fileData = new BytesData(fileData);
        }

        /**
         * Mirrors writeToParcel. The extra length int is read first to size the array, because
         * Parcel.readByteArray fills an existing array and fails when its length differs from the
         * one stored in the parcel. With a stored length of 3, a 3-byte array is allocated and
         * then filled.
         */
        public Request(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId = in.readLong();
            this.fileId = in.readString();
            this.item = (short) in.readInt();
            this.crc = in.readLong();
            byte[] bytes = new byte[in.readInt()];
            in.readByteArray(bytes);
            this.fileData = new BytesData(bytes);
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
            dest.writeInt(this.item);
            dest.writeLong(this.crc);
            // The length is written separately, though writeByteArray stores its own, so the
            // reader can allocate the array first. fileData must be set before parceling.
            dest.writeInt(this.fileData.b.length);
            dest.writeByteArray(this.fileData.b);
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

        /**
         * crc is carried exactly as given; nothing in this class computes or checks it.
         */
        public final long getCrc() {
            return crc;
        }

        public final long getFromUserId() {
            return fromUserId;
        }

        public final long getToUserId() {
            return toUserId;
        }

        /**
         * Returns the array held by fileData; no copy is made here.
         */
        public final byte[] getFileBytes() {
            return fileData.b;
        }

        public final String getFileId() {
            return fileId;
        }

        public final short getItem() {
            return item;
        }
    }

    public static class Response extends PackData implements Parcelable {
        @Override
        public final String toString() {
            StringBuilder builder = StringBuilderStart.begin("Response{fromUserId=");
            builder.append(fromUserId);
            builder.append(", toUserId=");
            builder.append(toUserId);
            builder.append(", fileId='");
            StringBuilderQuote.appendQuoted(builder, fileId, '\'', ", item=");
            return StringBuilderEnd.endWithNumber(builder, item, '}');
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String fileId;
        @PackField(4)
        private short item;

        public Response() {
        }

        /**
         * Same order as this class's writeToParcel: long, long, string, then item as an int cast
         * back to short.
         */
        public Response(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId = in.readLong();
            this.fileId = in.readString();
            this.item = (short) in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
            dest.writeInt(this.item);
        }

        @Override
        public final int describeContents() {
            return 0;
        }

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

        public final String getFileId() {
            return fileId;
        }
    }
}
