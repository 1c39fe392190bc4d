/*
 * Gap of a classification row, held as a lap count and a time string; Classification keeps two of
 * these, diffClass and difference.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassificationDifference implements Serializable, Parcelable {
    public int lapsBehind;

    public String timeDifference;

    public ClassificationDifference() {
    }

    //region Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string is written before the int, the reverse of the field order. The Parcel
        // constructor reads in this same order, and the two must stay in step.
        dest.writeString(this.timeDifference);
        dest.writeInt(this.lapsBehind);
    }

    protected ClassificationDifference(Parcel in) {
        this.timeDifference = in.readString();
        this.lapsBehind = in.readInt();
    }

    public static final Parcelable.Creator<ClassificationDifference> CREATOR = new Parcelable.Creator<ClassificationDifference>() {
        @Override
        public ClassificationDifference createFromParcel(Parcel source) {
            return new ClassificationDifference(source);
        }

        @Override
        public ClassificationDifference[] newArray(int size) {
            return new ClassificationDifference[size];
        }
    };

    //endregion
}
