/*
 * Describes one timing section of a practice location as Gson reads it from JSON, and parcels it
 * as a name string followed by a single byte for the speed-trap flag.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A timing section of a practice location; a speed trap gives a speed instead of a time.
 */
public class Section implements Parcelable {
    @SerializedName("name")
    public String name;

    @SerializedName("speedTrap")
    public boolean speedTrap;

    public Section() {
    }

    protected Section(Parcel in) {
        this.name = in.readString();
        this.speedTrap = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The flag is written as byte 1 or 0, and the constructor reads any non-zero byte as true,
        // so the two methods must stay in step.
        dest.writeByte(this.speedTrap ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
