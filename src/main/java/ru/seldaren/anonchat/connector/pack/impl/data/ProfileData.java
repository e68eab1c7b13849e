/*
 * Holds a gender string, an age byte and a language string as PackData. The values are set through
 * static setters that take the instance to change. They pass through an Android Parcel in the
 * order gender, age, lang.
 */
package ru.seldaren.anonchat.connector.pack.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.FieldIndex;
import unnamed.PackData;

public class ProfileData extends PackData implements Parcelable {
	@FieldIndex(1)
    private
    String
            gender;
	/**
	 * A new instance has age -1 rather than 0 until setAge or the parcel constructor replaces it.
	 * The -1 survives writeByte and readByte intact.
	 */
	@FieldIndex(2)
    private byte age = (byte) -1;
	@FieldIndex(3)
    private
    String
            lang;

    public ProfileData() {
        super();
    }

    public ProfileData(Parcel in) {
        gender = in.readString();
        age = in.readByte();
        lang = in.readString();
    }

    public static final Creator<ProfileData>
            CREATOR
            = new Creator<ProfileData>() {
        @Override
        public ProfileData createFromParcel(Parcel in) {
            return new ProfileData(in);
        }

        @Override
        public ProfileData[] newArray(int size) {
            return new ProfileData[size];
        }
    };

    /**
     * The instance to change is the first argument. Passing null throws NullPointerException when
     * the field is assigned.
     */
    public static void setGender(ProfileData data, String gender) {
        data.gender = gender;
    }

    public static void setAge(ProfileData data, byte age) {
        data.age = age;
    }

    public static void setLang(ProfileData data, String lang) {
        data.lang = lang;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gender);
        dest.writeByte(age);
        dest.writeString(lang);
    }

    @Override
    public final String toString() {
        return "ProfileData{" +
                "gender='" + gender + '\'' +
                ", age=" + age +
                ", lang='" + lang + '\'' +
                '}';
    }
}
