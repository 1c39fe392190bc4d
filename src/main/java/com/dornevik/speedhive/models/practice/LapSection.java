package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * One timed section of a lap: name, duration, difference to the previous lap and speed, parceled
 * in a fixed field order. equals and hashCode use only name and duration, so sections that differ
 * only in diffPrevLap or speed count as equal and share a slot in sets and maps.
 */
public class LapSection implements Parcelable {
    @SerializedName("name")
    public String name;

    @SerializedName("duration")
    public String duration;

    @SerializedName("diffPrevLap")
    public String diffPrevLap;

    @SerializedName("speed")
    public Speed speed;

    /**
     * Formats the same way as Lap.getSpeedKph: the kph string is cut to five characters before "
     * km/h", and "-" stands in when speed is missing.
     */
    public String getSpeedKph() {
        if (this.speed != null && this.speed.kph != null) {
            String btnText = String.valueOf(this.speed.kph);
            if (btnText.length() > 5) {
                btnText = btnText.substring(0, 5);
            }
            btnText += " km/h";
            return btnText;
        }
        return "-";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.duration);
        dest.writeString(this.diffPrevLap);
        dest.writeParcelable(this.speed, flags);
    }

    public LapSection() {
    }

    protected LapSection(Parcel in) {
        this.name = in.readString();
        this.duration = in.readString();
        this.diffPrevLap = in.readString();
        this.speed = in.readParcelable(Speed.class.getClassLoader());
    }

    public static final Parcelable.Creator<LapSection> CREATOR = new Parcelable.Creator<LapSection>() {
        @Override
        public LapSection createFromParcel(Parcel source) {
            return new LapSection(source);
        }

        @Override
        public LapSection[] newArray(int size) {
            return new LapSection[size];
        }
    };

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final LapSection that = (LapSection) o;

        // name must be non-null on this object. duration may be null on either side because
        // Objects.equals handles it.
        if (!name.equals(that.name)) return false;
        return Objects.equals(duration, that.duration);
    }

    @Override
    public int hashCode() {
        // Matches equals: it combines the hashes of name, which must be non-null, and duration,
        // using 0 for a null duration.
        int result = name.hashCode();
        result = 31 * result + (duration != null ? duration.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
