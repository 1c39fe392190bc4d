/*
 * Carries the user id, classification name and transponder number that open a public profile. The
 * class is annotated for Parceler and also implements Parcelable by hand. writeToParcel and the
 * Parcel constructor must handle the three strings in the same order, or the values are read back
 * into the wrong fields.
 */
package com.dornevik.speedhive.features.results.profile;

import android.os.Parcelable;

import org.parceler.Parcel;

@Parcel
public class PublicProfileInput implements Parcelable {
    public String userId;
    public String classificationName;
    public String transponderNr;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(this.userId);
        dest.writeString(this.classificationName);
        dest.writeString(this.transponderNr);
    }

    public PublicProfileInput() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected PublicProfileInput(android.os.Parcel in) {
        this.userId = in.readString();
        this.classificationName = in.readString();
        this.transponderNr = in.readString();
    }

    public static final Parcelable.Creator<PublicProfileInput> CREATOR = new Parcelable.Creator<PublicProfileInput>() {
        @Override
        public PublicProfileInput createFromParcel(android.os.Parcel source) {
            return new PublicProfileInput(source);
        }

        @Override
        public PublicProfileInput[] newArray(int size) {
            return new PublicProfileInput[size];
        }
    };
}
