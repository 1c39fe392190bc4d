/*
 * Carries one lap-chart position between components, either by Java serialization or as an Android
 * Parcel; the parcel holds startNumber and then position, and CREATOR rebuilds the object through
 * the protected constructor, which reads them back in that order.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A competitor's position in one lap of the lap chart, by start number.
 */
public class Position implements Serializable, Parcelable {

    /**
     * May be null: writeString and readString carry a null string through the parcel unchanged.
     */
    public String startNumber;
    public int position;

    public Position() {
    }

    /**
     * Reads fields in writeToParcel order.
     */
    protected Position(Parcel in) {
        startNumber = in.readString();
        position = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(startNumber);
        dest.writeInt(position);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by name to rebuild Position objects when it unparcels
     * them.
     */
    public static final Creator<Position> CREATOR = new Creator<Position>() {
        @Override
        public Position createFromParcel(Parcel in) {
            return new Position(in);
        }

        @Override
        public Position[] newArray(int size) {
            return new Position[size];
        }
    };
}
