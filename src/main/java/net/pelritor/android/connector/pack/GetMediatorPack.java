/*
 * Defines the request and response messages for pack id 4. The request sends a uid and a language.
 * The response returns a status byte and a Mediator made of two strings, provider and extra. The
 * response types are Parcelables whose read and write methods must keep the same field order, and
 * Response nests the Mediator as a parcelable read with Mediator's class loader.
 */
package net.pelritor.android.connector.pack;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BasePack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.PackId;

/**
 * Message id 4; the other packs in this package use 2 and 3.
 */
@PackId(value = 4)
public final class GetMediatorPack extends BasePack<GetMediatorPack.Request, GetMediatorPack.Response> {

    public GetMediatorPack() {
        super(GetMediatorPack.class);
    }

    /**
     * Outbound only: it has setters but no getters and is not Parcelable, unlike the response
     * types.
     */
    public static final class Request extends PackData {

        /**
         * The same first two fields, with the same numbers, as the GetBannerPack request.
         */
        @PackField(value = 1)
        private String uid;

        @PackField(value = 2)
        private String lang;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        @Override
        public String toString() {
            return "Request{" +
                    "uid='" + uid + '\'' +
                    ", lang='" + lang + '\'' +
                    '}';
        }
    }

    public static class Response extends PackData implements Parcelable {

        /**
         * Android requires this public static field; it creates an empty Response and fills it
         * through readFromParcel.
         */
        public static final Parcelable.Creator<Response> CREATOR = new Parcelable.Creator<Response>() {
            @Override
            public Response createFromParcel(final Parcel source) {
                final Response result = new Response();
                readFromParcel(result, source);
                return result;
            }

            @Override
            public Response[] newArray(final int size) {
                return new Response[size];
            }
        };
        @PackField(value = 1)
        private byte status;
        @PackField(value = 2)
        private Mediator mediator;
        public Response() {
            super();
        }

        /**
         * Status is read before mediator, matching writeToParcel. A null mediator written by
         * writeParcelable reads back as null, so getMediator can return null.
         */
        public static void readFromParcel(final Response dest, final Parcel in) {
            dest.status = in.readByte();
            dest.mediator = in.readParcelable(Mediator.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Mediator getMediator() {
            return mediator;
        }

        public byte getStatus() {
            return status;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeByte(status);
            out.writeParcelable(mediator, flags);
        }

        @Override
        public String toString() {
            return "Response{" +
                    "status=" + status +
                    ", mediator=" + mediator +
                    '}';
        }
    }

    public static class Mediator extends PackData implements Parcelable {

        /**
         * Rebuilds a Mediator the same way, through its static readFromParcel.
         */
        public static final Parcelable.Creator<Mediator> CREATOR = new Parcelable.Creator<Mediator>() {
            @Override
            public Mediator createFromParcel(final Parcel source) {
                final Mediator result = new Mediator();
                readFromParcel(result, source);
                return result;
            }

            @Override
            public Mediator[] newArray(final int size) {
                return new Mediator[size];
            }
        };
        @PackField(value = 1)
        private String provider;
        @PackField(value = 2)
        private String extra;
        public Mediator() {
            super();
        }

        /**
         * provider is read before extra; both may come back null because writeString accepts null.
         */
        public static void readFromParcel(final Mediator dest, final Parcel in) {
            dest.provider = in.readString();
            dest.extra = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public String getExtra() {
            return extra;
        }

        public String getProvider() {
            return provider;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // The order must match readFromParcel.
            out.writeString(provider);
            out.writeString(extra);
        }

        @Override
        public String toString() {
            return "Mediator{" +
                    "provider='" + provider + '\'' +
                    ", extra='" + extra + '\'' +
                    '}';
        }
    }
}
