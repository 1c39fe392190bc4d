/*
 * A named on/off option that can be written to a Parcel, used for the live classification
 * settings; the item view model flips selected in place and passes the object to the service.
 */
package com.dornevik.speedhive.features.live.classification.settings;

import android.os.Parcel;
import android.os.Parcelable;

public class LiveSetting implements Parcelable {

    public String name;
    public boolean selected;

    /**
     * Leaves name null and selected false; LiveSettingsViewModel uses such objects as placeholders
     * until loadData replaces them.
     */
    public LiveSetting() {
    }

    public LiveSetting(String name) {
        this(name, false);
    }

    public LiveSetting(String name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // The boolean is stored as a byte 1 or 0 and read back as true for any non-zero byte; the
        // write order must match the Parcel constructor.
        dest.writeByte(this.selected ? (byte) 1 : (byte) 0);
    }

    protected LiveSetting(Parcel in) {
        this.name = in.readString();
        this.selected = in.readByte() != 0;
    }

    public static final Creator<LiveSetting> CREATOR = new Creator<LiveSetting>() {
        @Override
        public LiveSetting createFromParcel(Parcel source) {
            return new LiveSetting(source);
        }

        @Override
        public LiveSetting[] newArray(int size) {
            return new LiveSetting[size];
        }
    };
}
