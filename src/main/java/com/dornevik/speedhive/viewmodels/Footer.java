/*
 * Footer row data: a text, an optional accent text and an optional click listener, made Parcelable
 * so it can be placed in a Bundle or Intent.
 */
package com.dornevik.speedhive.viewmodels;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public class Footer implements Parcelable {
    public String text = "";
    public String accentText = null;
    public View.OnClickListener clickListener = null;

    /**
     * Reads only text; accentText and clickListener keep their null defaults because writeToParcel
     * writes text alone.
     */
    protected Footer(Parcel in) {
        text = in.readString();
    }

    public Footer(String text) {
        this.text = text;
    }

    public Footer(String text, String accentText, View.OnClickListener clickListener) {
        this.text = text;
        this.accentText = accentText;
        this.clickListener = clickListener;
    }

    /**
     * Parcelable requires this static CREATOR so Android can rebuild Footer objects and arrays
     * from a Parcel.
     */
    public static final Creator<Footer> CREATOR = new Creator<Footer>() {
        @Override
        public Footer createFromParcel(Parcel source) {
            return new Footer(source);
        }

        @Override
        public Footer[] newArray(int size) {
            return new Footer[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
    }
}
