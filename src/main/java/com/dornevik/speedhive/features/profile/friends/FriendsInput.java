/*
 * Carries the options for one friends list between screens as a Parcelable: whose list, following
 * or followers, whether follow buttons show, embedding, and an optional cached follow list.
 * writeToParcel and the Parcel constructor must read and write the fields in the same order. The
 * copy constructor is what FriendsAdapter uses to give each row its own options.
 */
package com.dornevik.speedhive.features.profile.friends;

import android.os.Parcelable;

import com.dornevik.speedhive.models.products.profile.FollowFriends;

import org.parceler.Parcel;

@Parcel
public class FriendsInput implements Parcelable {
    public enum FriendsViewType {
        FOLLOWING, FOLLOWED_BY
    }

    public String userId;
    /**
     * These defaults hold for every constructor that does not overwrite them, so
     * FriendsInput(userId) lists who the user follows, with the follow button shown.
     */
    public FriendsViewType friendsViewType = FriendsViewType.FOLLOWING;
    public boolean showFollowButton = true;
    public boolean isEmbedded = false;
    public boolean isMyProfile = false;
    public FollowFriends followFriends;
    public boolean openSearch = false;

    public FriendsInput() {
    }

    protected FriendsInput(android.os.Parcel in) {
        userId = in.readString();
        // -1 encodes a null view type
        int tmpFriendsViewType = in.readInt();
        // The value is an enum ordinal, so FOLLOWED_BY travels as 1, and reordering the constants
        // changes what a stored parcel decodes to.
        friendsViewType = tmpFriendsViewType == -1 ? null : FriendsViewType.values()[tmpFriendsViewType];
        showFollowButton = in.readByte() != 0;
        isEmbedded = in.readByte() != 0;
        isMyProfile = in.readByte() != 0;
        openSearch = in.readByte() != 0;
        // Read last because writeToParcel writes it last.
        followFriends = in.readParcelable(FollowFriends.class.getClassLoader());
    }

    public static final Creator<FriendsInput> CREATOR = new Creator<FriendsInput>() {
        @Override
        public FriendsInput createFromParcel(android.os.Parcel in) {
            return new FriendsInput(in);
        }

        @Override
        public FriendsInput[] newArray(int size) {
            return new FriendsInput[size];
        }
    };

    public FriendsInput(String userId, FriendsViewType friendsViewType) {
        this.userId = userId;
        this.friendsViewType = friendsViewType;
    }

    public FriendsInput(String userId) {
        this.userId = userId;
    }

    public FriendsInput(FriendsInput friendsInput) {
        this.userId = friendsInput.userId;
        this.friendsViewType = friendsInput.friendsViewType;
        this.showFollowButton = friendsInput.showFollowButton;
        this.isEmbedded = friendsInput.isEmbedded;
        this.isMyProfile = friendsInput.isMyProfile;
        // followFriends is not copied, so the copy's stays null.
        this.openSearch = friendsInput.openSearch;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeString(userId);
        dest.writeInt(friendsViewType == null ? -1 : friendsViewType.ordinal());
        dest.writeByte((byte) (showFollowButton ? 1 : 0));
        dest.writeByte((byte) (isEmbedded ? 1 : 0));
        dest.writeByte((byte) (isMyProfile ? 1 : 0));
        dest.writeByte((byte) (openSearch ? 1 : 0));
        dest.writeParcelable(followFriends, flags);
    }
}
