/*
 * Gson fills the two public fields from the short JSON keys "c" and "cc". The Parcelable part lets
 * a Location travel in a Bundle or Intent: writeToParcel writes city, then countryCode, and
 * CREATOR rebuilds the object through the Parcel constructor.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a live-timing event takes place: the city and the ISO alpha-2 country code.
 */
public class Location implements Parcelable {
    @SerializedName("c")
    public String city;
    @SerializedName("cc")
    public String countryCode;

    public Location() {
    }

    /**
     * The reads must match the write order in writeToParcel, because both values are strings and a
     * swapped order would silently swap the city and the country code.
     */
    protected Location(Parcel in) {
        this.city = in.readString();
        this.countryCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.city);
        dest.writeString(this.countryCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel source) {
            return new Location(source);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
