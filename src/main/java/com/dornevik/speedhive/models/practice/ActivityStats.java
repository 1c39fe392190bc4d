/*
 * Carries summary statistics for a practice activity as read from JSON: a lap count, times kept as
 * strings, and the average and fastest speeds as nested Speed objects. It is parcelable so the
 * summary can travel between Android components. writeToParcel and the Parcel constructor share
 * one order: the int, then five strings, then the two speeds.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityStats implements Parcelable {
    @SerializedName("lapCount")
    public int lapCount;

    @SerializedName("fastestTime")
    public String fastestTime;

    @SerializedName("averageTime")
    public String averageTime;

    @SerializedName("medianTime")
    public String medianTime;

    @SerializedName("totalTrainingTime")
    public String totalTrainingTime;

    @SerializedName("activeTrainingTime")
    public String activeTrainingTime;

    @SerializedName("averageSpeed")
    public Speed averageSpeed;

    @SerializedName("fastestSpeed")
    public Speed fastestSpeed;

    public ActivityStats() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.lapCount);
        dest.writeString(this.fastestTime);
        dest.writeString(this.averageTime);
        dest.writeString(this.medianTime);
        dest.writeString(this.totalTrainingTime);
        dest.writeString(this.activeTrainingTime);
        // writeParcelable records a null marker, so either speed may be null and still round-trip
        // as null.
        dest.writeParcelable(this.averageSpeed, flags);
        dest.writeParcelable(this.fastestSpeed, flags);
    }

    protected ActivityStats(Parcel in) {
        this.lapCount = in.readInt();
        this.fastestTime = in.readString();
        this.averageTime = in.readString();
        this.medianTime = in.readString();
        this.totalTrainingTime = in.readString();
        this.activeTrainingTime = in.readString();
        // Uses Speed's class loader so the platform can find Speed's creator when reading.
        // averageSpeed must be read before fastestSpeed to match the write order.
        this.averageSpeed = in.readParcelable(Speed.class.getClassLoader());
        this.fastestSpeed = in.readParcelable(Speed.class.getClassLoader());
    }

    public static final Creator<ActivityStats> CREATOR = new Creator<ActivityStats>() {
        public ActivityStats createFromParcel(Parcel source) {
            return new ActivityStats(source);
        }

        public ActivityStats[] newArray(int size) {
            return new ActivityStats[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
