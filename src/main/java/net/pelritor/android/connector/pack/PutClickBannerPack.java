/*
 * Defines the pack id 3 messages that report a click on a banner. The request carries the same
 * five ids, with the same PackField numbers, as GetBannerPack.Stats, so the stats from a banner
 * response can be copied across field by field. The response carries only a status byte, which is
 * written to and read from a parcel.
 */
package net.pelritor.android.connector.pack;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.BasePack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.PackId;

/**
 * Message id 3, separate from 2 and 4 used by the sibling packs.
 */
@PackId(value = 3)
public final class PutClickBannerPack extends BasePack<PutClickBannerPack.Request, PutClickBannerPack.Response> {

    public PutClickBannerPack() {
        super(PutClickBannerPack.class);
    }

    /**
     * Outbound only: it has setters for each id and is not Parcelable.
     */
    public static final class Request extends PackData {

        /**
         * Numbers 1 to 5 follow the order account, banner, slide, image, target, the same as in
         * GetBannerPack.Stats.
         */
        @PackField(value = 1)
        private long accountId;

        @PackField(value = 2)
        private long bannerId;

        @PackField(value = 3)
        private long slideId;

        @PackField(value = 4)
        private long imageId;

        @PackField(value = 5)
        private long targetId;

        public void setAccountId(long accountId) {
            this.accountId = accountId;
        }

        public void setBannerId(long bannerId) {
            this.bannerId = bannerId;
        }

        public void setSlideId(long slideId) {
            this.slideId = slideId;
        }

        public void setImageId(long imageId) {
            this.imageId = imageId;
        }

        public void setTargetId(long targetId) {
            this.targetId = targetId;
        }

        @Override
        public String toString() {
            return "Request{" +
                    "accountId=" + accountId +
                    ", bannerId=" + bannerId +
                    ", slideId=" + slideId +
                    ", imageId=" + imageId +
                    ", targetId=" + targetId +
                    '}';
        }
    }

    public static class Response extends PackData implements Parcelable {

        /**
         * Android requires this public static field; it builds a Response through readFromParcel.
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
        public Response() {
            super();
        }

        /**
         * Reads the single status byte that writeToParcel writes.
         */
        public static void readFromParcel(final Response dest, final Parcel in) {
            dest.status = in.readByte();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeByte(status);
        }

        @Override
        public String toString() {
            return "Response{" +
                    "status=" + status +
                    '}';
        }
    }
}
