/*
 * Holds the best-lap reference that Gson fills from a practice activity's JSON and lets it travel
 * in an Android Parcel laid out as two ints, sessionId then lapNr, then the duration string.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * The fastest lap of a whole practice activity, by session and lap number.
 */
public class OverallBestLap implements Parcelable {
    @SerializedName("sessionId")
    public int sessionId;

    @SerializedName("lapNr")
    public int lapNr;

    /**
     * Kept as the text the server sends, not as a number, and may be null.
     */
    @SerializedName("duration")
    public String duration;

    public OverallBestLap() {
    }

    /**
     * Reads in writeToParcel's order; swapping the two int reads would silently exchange the
     * session and lap numbers, since both are plain ints.
     */
    protected OverallBestLap(Parcel in) {
        this.sessionId = in.readInt();
        this.lapNr = in.readInt();
        this.duration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.sessionId);
        dest.writeInt(this.lapNr);
        dest.writeString(this.duration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<OverallBestLap> CREATOR = new Creator<OverallBestLap>() {
        @Override
        public OverallBestLap createFromParcel(Parcel source) {
            return new OverallBestLap(source);
        }

        @Override
        public OverallBestLap[] newArray(int size) {
            return new OverallBestLap[size];
        }
    };
}
