/*
 * Holds a gender string, an age range as two bytes and a language string as PackData. The values
 * are set through static setters that take the target instance. They pass through an Android
 * Parcel in the order gender, ageStart, ageEnd, lang. A new instance starts both age bounds at -1
 * rather than 0, and the parcel constructor overwrites them with whatever was written.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class PrefData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    String
            gender;
	/**
	 * -1 stays in place when no setter is called. It passes through writeByte and readByte
	 * unchanged, so the receiver also sees -1.
	 */
	@FieldIndex(2)
    private byte ageStart = (byte) -1;
	@FieldIndex(3)
    private byte ageEnd = (byte) -1;
	@FieldIndex(4)
    private
    String
            lang;

    public PrefData() {
        super();
    }

    public PrefData(Parcel in) {
        gender = in.readString();
        ageStart = in.readByte();
        ageEnd = in.readByte();
        lang = in.readString();
    }

    public static final Creator<PrefData>
            CREATOR
            = new Creator<PrefData>() {
        @Override
        public PrefData createFromParcel(Parcel in) {
            return new PrefData(in);
        }

        @Override
        public PrefData[] newArray(int size) {
            return new PrefData[size];
        }
    };

    /**
     * Each static setter takes the instance as its first argument and writes the value as given,
     * with no check tying ageStart to ageEnd. A null instance throws NullPointerException on the
     * field write.
     */
    public static void setGender(PrefData data, String gender) {
        data.gender = gender;
    }

    public static void setAgeStart(PrefData data, byte ageStart) {
        data.ageStart = ageStart;
    }

    public static void setAgeEnd(PrefData data, byte ageEnd) {
        data.ageEnd = ageEnd;
    }

    public static void setLang(PrefData data, String lang) {
        data.lang = lang;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeByte(ageStart);
        dest.writeByte(ageEnd);
        dest.writeString(lang);
    }

    @Override
    public final String toString() {
        return "PrefData{" +
                "gender='" + gender + '\'' +
                ", ageStart=" + ageStart +
                ", ageEnd=" + ageEnd +
                ", lang='" + lang + '\'' +
                '}';
    }
}
