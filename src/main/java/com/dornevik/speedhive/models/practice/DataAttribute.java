/*
 * A typed value attached to a lap, such as a voltage or temperature reading, with the value kept
 * as a string.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class DataAttribute implements Parcelable {
    @SerializedName("type")
    public DataAttributeType type;

    @SerializedName("value")
    public String value;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by ordinal, with -1 for null. Reordering or inserting constants in
        // DataAttributeType therefore changes what earlier parcels decode to.
        dest.writeInt(this.type == null ? -1 : this.type.ordinal());
        dest.writeString(this.value);
    }

    public DataAttribute() {
    }

    protected DataAttribute(Parcel in) {
        int tmpType = in.readInt();
        // -1 reads back as null; any other value indexes values(), so ordinal 1 becomes
        // TEMPERATURE.
        this.type = tmpType == -1 ? null : DataAttributeType.values()[tmpType];
        this.value = in.readString();
    }

    public static final Parcelable.Creator<DataAttribute> CREATOR = new Parcelable.Creator<DataAttribute>() {
        @Override
        public DataAttribute createFromParcel(Parcel source) {
            return new DataAttribute(source);
        }

        @Override
        public DataAttribute[] newArray(int size) {
            return new DataAttribute[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

}
