/*
 * Describes a file by a one-byte type code and a string extension, as PackData that can travel
 * through an Android Parcel. The byte is written before the string, and the Parcel constructor
 * reads them back in that order. A null extension survives the round trip as null.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class FileDescData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    byte
            type;
	@FieldIndex(2)
    private
    String
            extension;

    public FileDescData() {
        super();
    }

    /**
     * Must mirror writeToParcel, byte first and then the string. Otherwise the byte read lands on
     * the string's data and both fields come out wrong.
     */
    public FileDescData(Parcel in) {
        type = in.readByte();
        extension = in.readString();
    }

    public static final Creator<FileDescData>
            CREATOR
            = new Creator<FileDescData>() {
        @Override
        public FileDescData createFromParcel(Parcel in) {
            return new FileDescData(in);
        }

        @Override
        public FileDescData[] newArray(int size) {
            return new FileDescData[size];
        }
    };

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(type);
        dest.writeString(extension);
    }

    @Override
    public final String toString() {
        return "FileDescData{" +
                "type=" + type +
                ", extension='" + extension + '\'' +
                '}';
    }
}
