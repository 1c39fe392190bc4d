/*
 * Serializable and Parcelable holder of a result class name, a name and a field finish position,
 * used as the entries of BestLaps.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class BestLapField implements Serializable, Parcelable {

    public String resultClass;

    public String name;

    public int fieldFinishPosition;

    public BestLapField() {
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings are written first, then the int. The Parcel constructor reads the same three
        // values in this order, so any change here must be made there too.
        dest.writeString(this.resultClass);
        dest.writeString(this.name);
        dest.writeInt(this.fieldFinishPosition);
    }

    protected BestLapField(Parcel in) {
        this.resultClass = in.readString();
        this.name = in.readString();
        this.fieldFinishPosition = in.readInt();
    }

    public static final Parcelable.Creator<BestLapField> CREATOR = new Parcelable.Creator<BestLapField>() {
        @Override
        public BestLapField createFromParcel(Parcel source) {
            return new BestLapField(source);
        }

        @Override
        public BestLapField[] newArray(int size) {
            return new BestLapField[size];
        }
    };

    //endregion
}
