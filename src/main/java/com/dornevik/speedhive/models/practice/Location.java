package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A practice location (track): its sport, ISO alpha-2 country code, live status, timing
 * sections and lap length.
 */
public class Location implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("name")
    public String name;

    @SerializedName("country")
    public String country;

    @SerializedName("sport")
    public String sport;

    @SerializedName("status")
    public PracticeStatus status = PracticeStatus.UNKNOWN;

    @SerializedName("sections")
    public ArrayList<Section> sections;

    /** Length of one lap in meters. */
    @SerializedName("trackLength")
    public int trackLength;

    public Location() {
    }

    /**
     * Reads must follow the order of the writes in writeToParcel; the status goes by ordinal, -1
     * for null.
     */
    protected Location(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.country = in.readString();
        this.sport = in.readString();
        int tmpStatus = in.readInt();
        this.status = tmpStatus == -1 ? null : PracticeStatus.values()[tmpStatus];
        this.sections = in.createTypedArrayList(Section.CREATOR);
        this.trackLength = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.country);
        dest.writeString(this.sport);
        dest.writeInt(this.status == null ? -1 : this.status.ordinal());
        dest.writeTypedList(this.sections);
        dest.writeInt(this.trackLength);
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
