/*
 * Holds sessions, an overall best lap, stats and sections, filled by Gson from the JSON keys named
 * in the annotations, and carries them between Android components as a Parcelable. writeToParcel
 * flattens the four fields, and the Parcel constructor, reached through CREATOR, rebuilds them, so
 * both must change together field by field.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SessionList implements Parcelable {
    @SerializedName("sessions")
    public ArrayList<Session> sessions;

    @SerializedName("bestLap")
    public OverallBestLap bestLap;

    @SerializedName("stats")
    public ActivityStats stats;

    @SerializedName("sections")
    public ArrayList<Section> sections;

    public SessionList() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Lists are written with writeTypedList, which stores no class name per element, so the
        // reader needs each element type's CREATOR to rebuild them.
        dest.writeTypedList(this.sessions);
        // writeParcelable stores the class name, which is why the reader passes a class loader
        // instead of a CREATOR.
        dest.writeParcelable(this.bestLap, flags);
        dest.writeParcelable(this.stats, flags);
        dest.writeTypedList(this.sections);
    }

    /**
     * Reads must follow the exact order used in writeToParcel: sessions, then bestLap, then stats,
     * then sections.
     */
    protected SessionList(Parcel in) {
        this.sessions = in.createTypedArrayList(Session.CREATOR);
        this.bestLap = in.readParcelable(OverallBestLap.class.getClassLoader());
        this.stats = in.readParcelable(ActivityStats.class.getClassLoader());
        this.sections = in.createTypedArrayList(Section.CREATOR);
    }

    /**
     * Android looks this field up by name when unparcelling a SessionList.
     */
    public static final Parcelable.Creator<SessionList> CREATOR = new Parcelable.Creator<SessionList>() {
        @Override
        public SessionList createFromParcel(Parcel source) {
            return new SessionList(source);
        }

        @Override
        public SessionList[] newArray(int size) {
            return new SessionList[size];
        }
    };
}
