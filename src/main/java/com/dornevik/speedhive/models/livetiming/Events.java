/*
 * Bundles four Event lists under the JSON keys LiveEvents, FinishedEvents, OldLiveTimingEvents and
 * RecentEvents. It parcels them one after another as typed lists, rebuilding each element through
 * Event.CREATOR.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Groups different types of events in one object.
 */

public class Events implements Parcelable {
    /**
     * Every list starts empty, so a JSON response that leaves out a key still yields a non-null
     * list for that key.
     */
    @SerializedName("LiveEvents")
    public ArrayList<Event> liveEvents = new ArrayList<>();

    @SerializedName("FinishedEvents")
    public ArrayList<Event> finishedEvents = new ArrayList<>();

    @SerializedName("OldLiveTimingEvents")
    public ArrayList<Event> oldLiveTimingEvents = new ArrayList<>();

    @SerializedName("RecentEvents")
    public ArrayList<Event> recentlyViewedEvents = new ArrayList<>();

    public Events() {
    }

    /**
     * Reads the four lists in the same order writeToParcel writes them. A list that was written as
     * null comes back null, not empty.
     */
    protected Events(Parcel in) {
        this.liveEvents = in.createTypedArrayList(Event.CREATOR);
        this.finishedEvents = in.createTypedArrayList(Event.CREATOR);
        this.oldLiveTimingEvents = in.createTypedArrayList(Event.CREATOR);
        this.recentlyViewedEvents = in.createTypedArrayList(Event.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.liveEvents);
        dest.writeTypedList(this.finishedEvents);
        dest.writeTypedList(this.oldLiveTimingEvents);
        dest.writeTypedList(this.recentlyViewedEvents);
    }

    public static final Parcelable.Creator<Events> CREATOR = new Parcelable.Creator<Events>() {
        @Override
        public Events createFromParcel(Parcel source) {
            return new Events(source);
        }

        @Override
        public Events[] newArray(int size) {
            return new Events[size];
        }
    };
}
