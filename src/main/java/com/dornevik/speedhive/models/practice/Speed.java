/*
 * Wraps an optional km/h speed that Gson reads from the "kph" key and that travels in a Parcel as
 * a single value.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * A speed in km/h; null when the timing system has none.
 */
public class Speed implements Parcelable {
    @SerializedName("kph")
    public Double kph;

    public Speed() {
    }

    protected Speed(Parcel in) {
        this.kph = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue and readValue store the value's type with it, so a null kph survives the
        // round trip as null, which writeDouble could not do.
        dest.writeValue(this.kph);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Speed> CREATOR = new Creator<Speed>() {
        @Override
        public Speed createFromParcel(Parcel source) {
            return new Speed(source);
        }

        @Override
        public Speed[] newArray(int size) {
            return new Speed[size];
        }
    };
}
