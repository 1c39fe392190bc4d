/*
 * Two lists of FollowFriend, read by Gson from "following" and "followedBy" and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor must handle the
 * lists in the same order, following first and then followedBy.
 */
package com.dornevik.speedhive.models.products.profile;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FollowFriends implements Parcelable {

    @SerializedName("following")
    public ArrayList<FollowFriend> following = new ArrayList<>();

    @SerializedName("followedBy")
    public ArrayList<FollowFriend> followedBy = new ArrayList<>();

    public FollowFriends() {
    }

    protected FollowFriends(Parcel in) {
        // Reads back in the order writeToParcel wrote them. Swapping these two lines would
        // silently swap the lists.
        following = in.createTypedArrayList(FollowFriend.CREATOR);
        followedBy = in.createTypedArrayList(FollowFriend.CREATOR);
    }

    public static final Creator<FollowFriends> CREATOR = new Creator<FollowFriends>() {
        @Override
        public FollowFriends createFromParcel(Parcel in) {
            return new FollowFriends(in);
        }

        @Override
        public FollowFriends[] newArray(int size) {
            return new FollowFriends[size];
        }
    };

    @Override
    public int describeContents() {
        // The content holds no file descriptors, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        parcel.writeTypedList(following);
        parcel.writeTypedList(followedBy);
    }
}
