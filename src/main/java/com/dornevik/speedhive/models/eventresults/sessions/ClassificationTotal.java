/*
 * Lap count and total time string for a classification row, held in Classification.total and
 * written there with Java serialization.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassificationTotal implements Serializable, Parcelable {
    public int numberOfLaps;
    public String totalTime;

    public ClassificationTotal() {
    }

    // region - Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int is written first, then the string. The Parcel constructor reads the same order,
        // so reordering only one side would misread both values.
        dest.writeInt(this.numberOfLaps);
        dest.writeString(this.totalTime);
    }

    protected ClassificationTotal(Parcel in) {
        this.numberOfLaps = in.readInt();
        this.totalTime = in.readString();
    }

    public static final Parcelable.Creator<ClassificationTotal> CREATOR = new Parcelable.Creator<ClassificationTotal>() {
        @Override
        public ClassificationTotal createFromParcel(Parcel source) {
            return new ClassificationTotal(source);
        }

        @Override
        public ClassificationTotal[] newArray(int size) {
            return new ClassificationTotal[size];
        }
    };

    // endregion
}
