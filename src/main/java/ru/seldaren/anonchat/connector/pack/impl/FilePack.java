/*
 * Pack of type 7 that announces a file. The Request gives both user ids, a file id, a name and an
 * item count, and the Response returns the two ids and the file id. Sending code builds it from a
 * Request. The receiving constructor wraps a RawPack and installs empty Request and Response
 * objects for their PackField-tagged fields. Both classes are Parcelable, and each keeps
 * writeToParcel and its Parcel constructor in the same field order.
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
import unnamed.StringBuilderQuote;
import unnamed.StringBuilderStart;

public final class FilePack extends Pack<FilePack.Request, FilePack.Response>
{
    public FilePack(Request packData) {
        super(Pack.forType((short) 7));
        this.request = packData;
    }

    /**
     * Unlike the accept and confirm packs, the incoming form creates both a request and a
     * response.
     */
    public FilePack(RawPack pack) {
        super(pack);
        this.request = new Request();
        this.response = new Response();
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
            StringBuilderQuote.appendQuoted(builder, fileId, '\'', ", name='");
            StringBuilderQuote.appendQuoted(builder, name, '\'', ", items=");
            return StringBuilderEnd.endWithNumber(builder, items, '}');
        }

        @PackField(1)
        private long fromUserId;
        @PackField(2)
        private long toUserId;
        @PackField(3)
        private String fileId;
        @PackField(4)
        private String name;
        /**
         * items is a short, so the largest positive count it can hold is 32767.
         */
        @PackField(5)
        private short  items;

        public Request() {}

        public Request(long fromUserId, long toUserId, String fileId, String name, short items) {
            this.fromUserId = fromUserId;
            this.toUserId   = toUserId;
            this.fileId     = fileId;
            this.name       = name;
            this.items      = items;
        }

        /**
         * The order long, long, string, string, int matches writeToParcel; items goes out as an
         * int and is cast back to short.
         */
        public Request(Parcel in) {
            this.fromUserId = in.readLong();
            this.toUserId   = in.readLong();
            this.fileId     = in.readString();
            this.name       = in.readString();
            this.items      = (short) in.readInt();
        }

        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.fromUserId);
            dest.writeLong(this.toUserId);
            dest.writeString(this.fileId);
            dest.writeString(this.name);
            dest.writeInt(this.items);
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
         * The sole setter; it replaces the sender id and leaves the other fields as constructed.
         */
        @Override
        public final void setFromUserId(long fromUserId) {
            this.fromUserId = fromUserId;
        }

        public final long getFromUserId() {
            return fromUserId;
        }

        public final long getToUserId() {
            return toUserId;
        }

        public final String getFileId() {
            return fileId;
        }

        public final String getName() {
            return name;
        }

        public final short getItems() {
            return items;
        }
    }

    public static class Response extends PackData implements Parcelable
    {
        @Override
        public final String toString() {
            return StringBuilderEnd.endWithQuoted(StringBuilderStart.begin("Response{fromUserId=")
                    .append(fromUserId).append(", toUserId=").append(toUserId)
                    .append(", fileId='"), fileId, '\'', '}');
        }

        @PackField(1)
        private long   fromUserId;
        @PackField(2)
        private long   toUserId;
        @PackField(3)
        private String fileId;

        public Response() {}

        /**
         * Reads the three fields in the order writeToParcel writes them; fileId comes back null if
         * null was written.
         */
        public Response(Parcel in) {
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

        /**
         * Parcelable.Creator is the same type the other classes call Creator; Android uses it to
         * rebuild Response objects and arrays.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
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
