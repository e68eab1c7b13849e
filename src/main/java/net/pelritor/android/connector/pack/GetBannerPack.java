/*
 * Defines the request and response messages for pack id 2. The request carries a uid, language,
 * gender and age, and the response carries a status byte, an Ad (url plus an Image of bytes and a
 * format byte) and a Stats block of five ids. PackField numbers tag the fields within each class
 * and start again at 1 in every nested type. The response types are Parcelables, and each one's
 * readFromParcel must read values in the same order that writeToParcel writes them, or the later
 * fields get misread.
 */
package net.pelritor.android.connector.pack;

import android.os.Parcel;
import android.os.Parcelable;

import mobi.reelchat.connector.android.pack.binary.data.BytesData;

import unnamed.BasePack;
import unnamed.PackData;
import unnamed.PackField;
import unnamed.PackId;

/**
 * Message id 2; the sibling packs in this package use 3 and 4.
 */
@PackId(value = 2)
public final class GetBannerPack extends BasePack<GetBannerPack.Request, GetBannerPack.Response> {

    public GetBannerPack() {
        // Hands its own class to BasePack together with the Request and Response type arguments.
        super(GetBannerPack.class);
    }

    /**
     * Outbound only: it has setters but no getters and is not Parcelable.
     */
    public static final class Request extends PackData {

        @PackField(value = 1)
        private String uid;

        @PackField(value = 2)
        private String lang;

        /**
         * A byte holds -128 to 127, so an int of 200 cast to byte arrives as -56; the same range
         * applies to age.
         */
        @PackField(value = 3)
        private byte gender;

        @PackField(value = 4)
        private byte age;

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setLang(String lang) {
            this.lang = lang;
        }

        public void setGender(byte gender) {
            this.gender = gender;
        }

        public void setAge(byte age) {
            this.age = age;
        }

        @Override
        public String toString() {
            return "Request{" +
                    "uid='" + uid + '\'' +
                    ", lang='" + lang + '\'' +
                    ", gender=" + gender +
                    ", age=" + age +
                    '}';
        }
    }

    public static class Response extends PackData implements Parcelable {

        /**
         * Android looks up this public static CREATOR field to rebuild the object; it makes an
         * empty Response and fills it through readFromParcel.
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
        /**
         * Copied unchanged through the parcel; its values are not interpreted here.
         */
        @PackField(value = 1)
        private byte status;
        @PackField(value = 2)
        private Ad ad;
        @PackField(value = 3)
        private Stats stats;
        public Response() {
            super();
        }

        /**
         * The order is status, ad, stats, the same as writeToParcel. Each nested object is read
         * with its own class's loader, and a null written by writeParcelable comes back as null.
         */
        public static void readFromParcel(final Response dest, final Parcel in) {
            dest.status = in.readByte();
            dest.ad = in.readParcelable(Ad.class.getClassLoader());
            dest.stats = in.readParcelable(Stats.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Ad getAd() {
            return ad;
        }

        public Stats getStats() {
            return stats;
        }

        public byte getStatus() {
            return status;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // The order must match readFromParcel; adding a field means changing both methods at
            // the same position.
            out.writeByte(status);
            out.writeParcelable(ad, flags);
            out.writeParcelable(stats, flags);
        }

        @Override
        public String toString() {
            return "Response{" +
                    "status=" + status +
                    ", ad=" + ad +
                    ", stats=" + stats +
                    '}';
        }
    }

    /**
     * Links a target url to the image that should be shown for it.
     */
    public static class Ad extends PackData implements Parcelable {

        public static final Parcelable.Creator<Ad> CREATOR = new Parcelable.Creator<Ad>() {
            @Override
            public Ad createFromParcel(final Parcel source) {
                final Ad result = new Ad();
                readFromParcel(result, source);
                return result;
            }

            @Override
            public Ad[] newArray(final int size) {
                return new Ad[size];
            }
        };
        @PackField(value = 1)
        private String url;
        @PackField(value = 2)
        private Image image;
        public Ad() {
            super();
        }

        /**
         * Reads url and then image, matching writeToParcel.
         */
        public static void readFromParcel(final Ad dest, final Parcel in) {
            dest.url = in.readString();
            dest.image = in.readParcelable(Image.class.getClassLoader());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public Image getImage() {
            return image;
        }

        public String getUrl() {
            return url;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeString(url);
            out.writeParcelable(image, flags);
        }

        @Override
        public String toString() {
            return "Ad{" +
                    "link='" + url + '\'' +
                    ", image=" + image +
                    '}';
        }
    }

    /**
     * Raw image content plus a one-byte format code.
     */
    public static class Image extends PackData implements Parcelable {

        public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
            @Override
            public Image createFromParcel(final Parcel source) {
                final Image result = new Image();
                readFromParcel(result, source);
                return result;
            }

            @Override
            public Image[] newArray(final int size) {
                return new Image[size];
            }
        };
        @PackField(value = 1)
        private BytesData bytes;
        @PackField(value = 2)
        private byte format;
        public Image() {
            super();
        }

        /**
         * Reads bytes first and format second, mirroring writeToParcel; swapping them would read
         * the format byte as the start of the nested parcelable.
         */
        public static void readFromParcel(final Image dest, final Parcel in) {
            dest.bytes = in.readParcelable(BytesData.class.getClassLoader());
            dest.format = in.readByte();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public BytesData getBytes() {
            return bytes;
        }

        public byte getFormat() {
            return format;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            out.writeParcelable(bytes, flags);
            out.writeByte(format);
        }

        @Override
        public String toString() {
            return "Image{" +
                    "bytes=" + bytes +
                    ", format=" + format +
                    '}';
        }
    }

    /**
     * Five ids with the same names, order and PackField numbers as PutClickBannerPack.Request, so
     * the values can be copied across one to one.
     */
    public static class Stats extends PackData implements Parcelable {

        public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
            @Override
            public Stats createFromParcel(final Parcel source) {
                final Stats result = new Stats();
                readFromParcel(result, source);
                return result;
            }

            @Override
            public Stats[] newArray(final int size) {
                return new Stats[size];
            }
        };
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
        public Stats() {
            super();
        }

        /**
         * Five longs in the fixed order account, banner, slide, image, target, matching
         * writeToParcel.
         */
        public static void readFromParcel(final Stats dest, final Parcel in) {
            dest.accountId = in.readLong();
            dest.bannerId = in.readLong();
            dest.slideId = in.readLong();
            dest.imageId = in.readLong();
            dest.targetId = in.readLong();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public long getAccountId() {
            return accountId;
        }

        public long getBannerId() {
            return bannerId;
        }

        public long getImageId() {
            return imageId;
        }

        public long getSlideId() {
            return slideId;
        }

        public long getTargetId() {
            return targetId;
        }

        @Override
        public void writeToParcel(final Parcel out, final int flags) {
            // The same order as readFromParcel.
            out.writeLong(accountId);
            out.writeLong(bannerId);
            out.writeLong(slideId);
            out.writeLong(imageId);
            out.writeLong(targetId);
        }

        @Override
        public String toString() {
            return "Stats{" +
                    "accountId=" + accountId +
                    ", bannerId=" + bannerId +
                    ", slideId=" + slideId +
                    ", imageId=" + imageId +
                    ", targetId=" + targetId +
                    '}';
        }
    }
}
