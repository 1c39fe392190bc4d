package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The weather block of a live-timing event. The app shows none of it, so no field is read; it is
 * only carried along when the event is parcelled.
 */
public class Weather implements Parcelable {

    public Weather() {
    }

    protected Weather(Parcel in) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Weather> CREATOR = new Creator<Weather>() {
        @Override
        public Weather createFromParcel(Parcel source) {
            return new Weather(source);
        }

        @Override
        public Weather[] newArray(int size) {
            return new Weather[size];
        }
    };
}
