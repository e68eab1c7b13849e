/*
 * Wraps a byte array so it can cross a Parcel; the constructor keeps the array it is given and
 * does not copy it.
 */
package mobi.reelchat.connector.android.pack.binary.data;

import android.os.Parcel;
import android.os.Parcelable;

/** Bytes carried by a pack field (file chunks, images); the codec writes them as a length and the bytes. */
public class BytesData implements Parcelable {
    /**
     * Public and mutable, and may be null.
     */
    public byte[] b;

    public BytesData(byte[] bytes) {
        this.b = bytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeByteArray accepts null, and createByteArray in CREATOR gives null back for it, so a
        // null array survives the round trip and toString shows its length as -1.
        dest.writeByteArray(b);
    }

    public static final Creator<BytesData> CREATOR = new Creator<BytesData>() {
        @Override
        public BytesData createFromParcel(Parcel in) {
            return new BytesData(in.createByteArray());
        }

        @Override
        public BytesData[] newArray(int size) {
            return new BytesData[size];
        }
    };

    @Override
    public String toString() {
        return "BytesData{length=" + (b == null ? -1 : b.length) + '}';
    }
}
