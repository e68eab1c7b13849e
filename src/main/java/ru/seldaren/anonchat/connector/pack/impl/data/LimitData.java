/*
 * Holds a limit and an offset as two ints in PackData and passes them through an Android Parcel,
 * limit first and offset second. The no-argument constructor leaves both at 0.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class LimitData extends PackData implements Parcelable {
	@FieldIndex(1)
    private int limit;
	@FieldIndex(2)
    private int offset;

    public LimitData() {
        super();
    }

    /**
     * The two ints carry no names in the parcel, so this read order must match writeToParcel or
     * limit and offset swap.
     */
    public LimitData(Parcel in) {
        limit = in.readInt();
        offset = in.readInt();
    }

    public static final Creator<LimitData>
            CREATOR
            = new Creator<LimitData>() {
        @Override
        public LimitData createFromParcel(Parcel in) {
            return new LimitData(in);
        }

        @Override
        public LimitData[] newArray(int size) {
            return new LimitData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(limit);
        dest.writeInt(offset);
    }

    @Override
    public final String toString() {
        return "LimitData{" +
                "limit=" + limit +
                ", offset=" + offset +
                '}';
    }
}
