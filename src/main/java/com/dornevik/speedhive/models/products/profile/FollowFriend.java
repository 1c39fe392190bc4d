package com.dornevik.speedhive.models.products.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.utils.StringUtils;

/**
 * A profile that the user follows or is followed by; myFriend is true when the user follows it.
 */
public class FollowFriend implements Parcelable {
    public String userId;
    public String firstName;
    public String lastName;
    public boolean myFriend;

    public FollowFriend() {
    }

    /**
     * "first last" when both are set, the one that is set when only one is, else "".
     */
    public String getFullName() {
        boolean hasFirst = !StringUtils.isEmpty(firstName);
        boolean hasLast = !StringUtils.isEmpty(lastName);
        if (hasFirst && hasLast) return firstName + " " + lastName;
        if (hasFirst) return firstName;
        if (hasLast) return lastName;
        return "";
    }

    /**
     * Reads must follow the order of the writes in writeToParcel.
     */
    protected FollowFriend(Parcel in) {
        userId = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        myFriend = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeByte(myFriend ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FollowFriend> CREATOR = new Creator<FollowFriend>() {
        @Override
        public FollowFriend createFromParcel(Parcel in) {
            return new FollowFriend(in);
        }

        @Override
        public FollowFriend[] newArray(int size) {
            return new FollowFriend[size];
        }
    };
}
