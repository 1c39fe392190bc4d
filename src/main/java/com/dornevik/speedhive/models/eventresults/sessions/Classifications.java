/*
 * A session's classification result: a type, a session count, best-lap data, the rows and the list
 * of class names, carried as Serializable or Parcelable.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Classifications implements Serializable, Parcelable {
    public String type;

    public int nrOfSessions;

    public BestLaps bestLaps;

    public List<Classification> rows;

    public List<String> classes;

    public Classifications() {
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeInt(this.nrOfSessions);
        // BestLaps goes through Java serialization, taking its nested BestLapField objects with
        // it.
        dest.writeSerializable(this.bestLaps);
        // Each row is written by writeValue, which takes the Parcelable path for Classification. A
        // null list reads back as an empty list, because the constructor creates the list before
        // readList fills it.
        dest.writeList(this.rows);
        // A null class list is written as -1, and createStringArrayList returns null for it.
        dest.writeStringList(this.classes);
    }

    @SuppressWarnings("unchecked")
    protected Classifications(Parcel in) {
        this.type = in.readString();
        this.nrOfSessions = in.readInt();
        this.bestLaps = (BestLaps) in.readSerializable();
        this.rows = new ArrayList<>();
        in.readList(this.rows, Classification.class.getClassLoader());
        this.classes = in.createStringArrayList();
    }

    public static final Parcelable.Creator<Classifications> CREATOR = new Parcelable.Creator<Classifications>() {
        @Override
        public Classifications createFromParcel(Parcel source) {
            return new Classifications(source);
        }

        @Override
        public Classifications[] newArray(int size) {
            return new Classifications[size];
        }
    };

    //endregion

}
