/*
 * Wrapper around the list of SearchResult hits so the whole list can pass through a Parcel as one
 * typed list.
 */
package com.dornevik.speedhive.models.eventresults.search;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SearchResults implements Parcelable {

    public ArrayList<SearchResult> results;

    public SearchResults() {
    }

    // region - Parcelable

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList stores the count, then each item via SearchResult.writeToParcel. A null
        // list is written as -1, and createTypedArrayList turns that back into null, so null
        // survives the round trip.
        dest.writeTypedList(this.results);
    }

    protected SearchResults(Parcel in) {
        this.results = in.createTypedArrayList(SearchResult.CREATOR);
    }

    public static final Parcelable.Creator<SearchResults> CREATOR = new Parcelable.Creator<SearchResults>() {
        @Override
        public SearchResults createFromParcel(Parcel source) {
            return new SearchResults(source);
        }

        @Override
        public SearchResults[] newArray(int size) {
            return new SearchResults[size];
        }
    };

    // endregion
}
