/*
 * Holds ten on/off flags, one for each section index from 9 down to 0. They are read from JSON
 * keys s9 to s0, the same keys Result uses for its section strings, and each flag crosses Android
 * parcels as one byte so Session can carry the object.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ResultConfig implements Parcelable {
    @SerializedName("s9")
    public boolean section9;

    @SerializedName("s8")
    public boolean section8;

    @SerializedName("s7")
    public boolean section7;

    @SerializedName("s6")
    public boolean section6;

    @SerializedName("s5")
    public boolean section5;

    @SerializedName("s4")
    public boolean section4;

    @SerializedName("s3")
    public boolean section3;

    @SerializedName("s2")
    public boolean section2;

    @SerializedName("s1")
    public boolean section1;

    @SerializedName("s0")
    public boolean section0;

    public int describeContents() {
        return 0;
    }

    /**
     * Writes section9 first and section0 last; the Parcel constructor must read in this same
     * order, or flags land in the wrong sections.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.section9 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section8 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section7 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section6 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section5 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section4 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section3 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section2 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section1 ? (byte) 1 : (byte) 0);
        dest.writeByte(this.section0 ? (byte) 1 : (byte) 0);
    }

    public ResultConfig() {
    }

    /**
     * Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
     */
    protected ResultConfig(Parcel in) {
        this.section9 = in.readByte() != 0;
        this.section8 = in.readByte() != 0;
        this.section7 = in.readByte() != 0;
        this.section6 = in.readByte() != 0;
        this.section5 = in.readByte() != 0;
        this.section4 = in.readByte() != 0;
        this.section3 = in.readByte() != 0;
        this.section2 = in.readByte() != 0;
        this.section1 = in.readByte() != 0;
        this.section0 = in.readByte() != 0;
    }

    /**
     * Session reads this class through readParcelable with this class's loader, which locates the
     * object through this CREATOR field.
     */
    public static final Parcelable.Creator<ResultConfig> CREATOR = new Parcelable.Creator<ResultConfig>() {
        @Override
        public ResultConfig createFromParcel(Parcel source) {
            return new ResultConfig(source);
        }

        @Override
        public ResultConfig[] newArray(int size) {
            return new ResultConfig[size];
        }
    };
}
