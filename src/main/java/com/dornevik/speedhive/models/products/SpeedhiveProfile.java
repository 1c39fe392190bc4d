/*
 * Holds a user's profile: account id, names, email, three flags for notification and privacy, and
 * nested settings, follow, video, badge and statistics objects. getFullName joins the first and
 * last names, and the Parcelable members let the profile pass between Android components:
 * writeToParcel writes the fields in a fixed order and the Parcel constructor, reached through
 * CREATOR, reads them back in that same order.
 */
package com.dornevik.speedhive.models.products;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.models.badges.Badge;
import com.dornevik.speedhive.models.products.profile.FollowFriends;
import com.dornevik.speedhive.models.products.profile.NotifySettings;
import com.dornevik.speedhive.models.products.profile.PersonalStatistics;
import com.dornevik.speedhive.models.products.profile.ProfileVideos;
import com.dornevik.speedhive.utils.StringUtils;

public class SpeedhiveProfile implements Parcelable {
    public String accountId;
    public String firstName;
    public String lastName;
    public String emailAddress;
    public boolean emailNotify;
    public boolean appNotify;
    public boolean privateProfile;
    public NotifySettings notifySettingsDto;
    public FollowFriends followFriendsDto;
    public ProfileVideos videosDto;
    public Badge achievement;
    public PersonalStatistics personalStats;

    /**
     * Returns "first last" when StringUtils.isEmpty rejects neither name, otherwise whichever name
     * is non-empty, otherwise an empty string; for example first name "Ana" with an empty last
     * name gives "Ana".
     */
    public String getFullName() {
        if (!StringUtils.isEmpty(firstName) && !StringUtils.isEmpty(lastName))
            return String.format("%s %s", firstName, lastName);
        else if (StringUtils.isEmpty(lastName)) {
            if (!StringUtils.isEmpty(firstName))
                return firstName;
            else
                return "";
        } else if (StringUtils.isEmpty(firstName) && !StringUtils.isEmpty(lastName))
            return lastName;
        else
            return "";
    }

    public SpeedhiveProfile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.accountId);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.emailAddress);
        // Each boolean takes one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.emailNotify ? (byte) 1 : (byte) 0);
        dest.writeByte(this.appNotify ? (byte) 1 : (byte) 0);
        dest.writeByte(this.privateProfile ? (byte) 1 : (byte) 0);
        // Nested objects are written with their class names so readParcelable can find the right
        // class when reading them back.
        dest.writeParcelable(this.notifySettingsDto, flags);
        dest.writeParcelable(this.followFriendsDto, flags);
        dest.writeParcelable(this.videosDto, flags);
        dest.writeParcelable(this.achievement, flags);
        dest.writeParcelable(this.personalStats, flags);
    }

    /**
     * Reads must mirror writeToParcel exactly: four strings, then the three flag bytes, then the
     * five nested objects; adding or reordering a field on one side only shifts every later read
     * onto the wrong data.
     */
    protected SpeedhiveProfile(Parcel in) {
        this.accountId = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.emailAddress = in.readString();
        this.emailNotify = in.readByte() != 0;
        this.appNotify = in.readByte() != 0;
        this.privateProfile = in.readByte() != 0;
        this.notifySettingsDto = in.readParcelable(NotifySettings.class.getClassLoader());
        this.followFriendsDto = in.readParcelable(FollowFriends.class.getClassLoader());
        this.videosDto = in.readParcelable(ProfileVideos.class.getClassLoader());
        this.achievement = in.readParcelable(Badge.class.getClassLoader());
        this.personalStats = in.readParcelable(PersonalStatistics.class.getClassLoader());
    }

    /**
     * Android looks this field up by name when unparcelling a SpeedhiveProfile or building arrays
     * of it.
     */
    public static final Parcelable.Creator<SpeedhiveProfile> CREATOR = new Parcelable.Creator<SpeedhiveProfile>() {
        @Override
        public SpeedhiveProfile createFromParcel(Parcel source) {
            return new SpeedhiveProfile(source);
        }

        @Override
        public SpeedhiveProfile[] newArray(int size) {
            return new SpeedhiveProfile[size];
        }
    };
}
