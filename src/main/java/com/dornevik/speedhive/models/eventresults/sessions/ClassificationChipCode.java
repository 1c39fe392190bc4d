/*
 * Holds one chip code string, which Classification.getTransponderNr reads. It is serialized whole
 * inside its ClassificationUser, or parcelled on its own as a single string.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ClassificationChipCode implements Serializable, Parcelable {
    public String code;

    public ClassificationChipCode() {
    }

    // region - Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null code is written as a null string, and readString gives null back.
        dest.writeString(this.code);
    }

    protected ClassificationChipCode(Parcel in) {
        this.code = in.readString();
    }

    public static final Parcelable.Creator<ClassificationChipCode> CREATOR = new Parcelable.Creator<ClassificationChipCode>() {
        @Override
        public ClassificationChipCode createFromParcel(Parcel source) {
            return new ClassificationChipCode(source);
        }

        @Override
        public ClassificationChipCode[] newArray(int size) {
            return new ClassificationChipCode[size];
        }
    };

    // endregion
}
