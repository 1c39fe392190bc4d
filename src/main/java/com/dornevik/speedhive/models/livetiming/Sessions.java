/*
 * Wraps the JSON "sessions" array so a whole list of Session objects can be passed between Android
 * components as one parcelable. writeToParcel and the Parcel constructor each handle a single
 * typed list, so they stay in step.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Sessions implements Parcelable {
    /**
     * Starts as an empty list, so an object built with the no-arg constructor iterates as empty
     * until Gson or the Parcel constructor replaces it.
     */
    @SerializedName("sessions")
    public ArrayList<Session> sessionsList = new ArrayList<>();

    public Sessions() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(sessionsList);
    }

    public static final Creator<Sessions> CREATOR = new Creator<Sessions>() {
        @Override
        public Sessions createFromParcel(Parcel source) {
            return new Sessions(source);
        }

        @Override
        public Sessions[] newArray(int size) {
            return new Sessions[size];
        }
    };

    protected Sessions(Parcel in) {
        this.sessionsList = in.createTypedArrayList(Session.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
