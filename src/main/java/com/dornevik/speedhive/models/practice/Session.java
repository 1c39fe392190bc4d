/*
 * Gson builds a session from the JSON keys shown. The Parcelable part writes the seven fields in a
 * fixed order, and CREATOR rebuilds the session through the Parcel constructor, which reads them
 * back in that same order. A field added to one side must be added at the same place on the other.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One session (run on track) of a practice activity with its laps. visibleNr is the number shown
 * to the user; it is set by the app once empty sessions are left out.
 */
public class Session implements Parcelable {
    @SerializedName("id")
    public int id;

    @SerializedName("dateTimeStart")
    public String dateTimeStart;

    @SerializedName("laps")
    public ArrayList<Lap> laps;

    @SerializedName("bestLap")
    public BestLap bestLap;

    @SerializedName("aveLapDuration")
    public String aveLapDuration;

    @SerializedName("medianLapDuration")
    public String medianLapDuration;

    /**
     * This field has no SerializedName, so Gson maps it by its field name. It is parcelled last,
     * so the number the app set survives a trip through a Parcel.
     */
    public int visibleNr;

    public Session() {
    }

    protected Session(Parcel in) {
        this.id = in.readInt();
        this.dateTimeStart = in.readString();
        // If writeTypedList was given a null list, createTypedArrayList returns null, so a session
        // without laps stays null rather than becoming empty.
        this.laps = in.createTypedArrayList(Lap.CREATOR);
        // The class loader of BestLap lets readParcelable find the BestLap CREATOR. A null bestLap
        // written by writeParcelable reads back as null.
        this.bestLap = in.readParcelable(BestLap.class.getClassLoader());
        this.aveLapDuration = in.readString();
        this.medianLapDuration = in.readString();
        this.visibleNr = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.dateTimeStart);
        dest.writeTypedList(this.laps);
        dest.writeParcelable(this.bestLap, flags);
        dest.writeString(this.aveLapDuration);
        dest.writeString(this.medianLapDuration);
        dest.writeInt(this.visibleNr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
