package com.dornevik.speedhive.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A section header row of a list; only its title is shown.
 */
public class Header implements Parcelable {
    public String title = "";

    /**
     * Reads must follow the order of the writes in writeToParcel.
     */
    protected Header(Parcel in) {
        title = in.readString();
    }

    public Header(String title) {
        this.title = title;
    }

    public static final Creator<Header> CREATOR = new Creator<Header>() {
        @Override
        public Header createFromParcel(Parcel source) {
            return new Header(source);
        }

        @Override
        public Header[] newArray(int size) {
            return new Header[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
    }
}
