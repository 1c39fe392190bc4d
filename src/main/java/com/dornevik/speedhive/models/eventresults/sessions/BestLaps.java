/*
 * Pairs one BestLapField with a list of them. The single field is parcelled through Java
 * serialization, and the list through Parcel's generic list writer.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BestLaps implements Serializable, Parcelable {

    public BestLapField field;

    public List<BestLapField> classes;

    public BestLaps() {
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this.field);
        // writeList writes each element through writeValue, which takes the Parcelable path for
        // BestLapField.
        dest.writeList(this.classes);
    }

    @SuppressWarnings("unchecked")
    protected BestLaps(Parcel in) {
        this.field = (BestLapField) in.readSerializable();
        // readList appends into an existing list, so one is created first. A list written as null
        // therefore reads back empty, not null.
        this.classes = new ArrayList<>();
        in.readList(this.classes, BestLapField.class.getClassLoader());
    }

    public static final Parcelable.Creator<BestLaps> CREATOR = new Parcelable.Creator<BestLaps>() {
        @Override
        public BestLaps createFromParcel(Parcel source) {
            return new BestLaps(source);
        }

        @Override
        public BestLaps[] newArray(int size) {
            return new BestLaps[size];
        }
    };

    //endregion
}
