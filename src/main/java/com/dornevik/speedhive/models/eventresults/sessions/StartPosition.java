/*
 * Carries a competitor's name and start number between Android components as a Parcelable, and is
 * also Java-serializable.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class StartPosition implements Serializable,Parcelable {

    public String name;
    public String startNumber;

    /**
     * Leaves both fields null until a caller sets them.
     */
    public StartPosition(){ }
    
    public static final Creator<StartPosition> CREATOR = new Creator<StartPosition>() {
        @Override
        public StartPosition createFromParcel(Parcel in) {
            return new StartPosition(in);
        }

        @Override
        public StartPosition[] newArray(int size) {
            return new StartPosition[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes name before startNumber, and the Parcel constructor reads them in that same
        // order, so both methods must change together.
        dest.writeString(name);
        dest.writeString(startNumber);
    }

    protected StartPosition(Parcel in){
        name = in.readString();
        startNumber = in.readString();
    }
}
