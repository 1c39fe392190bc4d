/*
 * Describes a best lap from JSON by its number, duration string and Speed. It parcels those three
 * fields in a fixed order that the Parcel constructor mirrors.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BestLap implements Parcelable {
    @SerializedName("nr")
    public int nr;

    @SerializedName("duration")
    public String duration;

    @SerializedName("speed")
    public Speed speed;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.nr);
        dest.writeString(this.duration);
        // Speed is parceled last with a null marker, so a lap without speed data round-trips as
        // null.
        dest.writeParcelable(this.speed, flags);
    }

    public BestLap() {
    }

    protected BestLap(Parcel in) {
        this.nr = in.readInt();
        this.duration = in.readString();
        // Must stay the third read so it matches the write order above.
        this.speed = in.readParcelable(Speed.class.getClassLoader());
    }

    public static final Parcelable.Creator<BestLap> CREATOR = new Parcelable.Creator<BestLap>() {
        @Override
        public BestLap createFromParcel(Parcel source) {
            return new BestLap(source);
        }

        @Override
        public BestLap[] newArray(int size) {
            return new BestLap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
