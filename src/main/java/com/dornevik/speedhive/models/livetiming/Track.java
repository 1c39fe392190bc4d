/*
 * Holds the track name of a live-timing event, which Gson fills from the JSON key "n", and carries
 * it through an Android Parcel as that one string.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The track of a live-timing event.
 */
public class Track implements Parcelable {
    @SerializedName("n")
    public String name;

    public Track() {
    }

    protected Track(Parcel in) {
        this.name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to recreate a Track from a parcel; a null name comes back
     * as null.
     */
    public static final Creator<Track> CREATOR = new Creator<Track>() {
        @Override
        public Track createFromParcel(Parcel source) {
            return new Track(source);
        }

        @Override
        public Track[] newArray(int size) {
            return new Track[size];
        }
    };
}
