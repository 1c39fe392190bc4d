/*
 * Holds the user id and title for the personal results screen. The class is marked for Parceler
 * and also implements Parcelable by hand, writing and reading its two strings in the same fixed
 * order.
 */
package com.dornevik.speedhive.features.results.personal;

import android.os.Parcelable;

import org.parceler.Parcel;

/**
 * Class with input data for personal results screen
 */
@Parcel
public class PersonalResultsInput implements Parcelable {

    public String userId;
    public String title;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel destination, int flags) {
        destination.writeString(this.userId);
        destination.writeString(this.title);
    }

    public PersonalResultsInput() {
    }

    /**
     * Fields are read in the order writeToParcel wrote them. Changing one order without the other
     * would swap userId and title.
     */
    protected PersonalResultsInput(android.os.Parcel in) {
        this.userId = in.readString();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<PersonalResultsInput> CREATOR = new Parcelable.Creator<PersonalResultsInput>() {
        @Override
        public PersonalResultsInput createFromParcel(android.os.Parcel source) {
            return new PersonalResultsInput(source);
        }

        @Override
        public PersonalResultsInput[] newArray(int size) {
            return new PersonalResultsInput[size];
        }
    };
}
