/*
 * Holds one privacy setting for a user account, together with its label and the request that
 * applies it, and can be passed through a Parcel. The row view model changes the public enabled
 * flag directly, and setProfilePrivate reads it at call time.
 */
package com.dornevik.speedhive.features.profile.privacy;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.utils.KoinBridge;

import io.reactivex.Completable;

public class ProfilePrivacySetting implements Parcelable {
    private SettingName settingName;
    private String authorization;
    private String accountId;
    /**
     * Public and mutable; the value sent to the server is whatever this holds when
     * setProfilePrivate is called.
     */
    public boolean enabled;

    public String getAuthorization() {
        return authorization;
    }

    public String getAccountId() {
        return accountId;
    }

    public ProfilePrivacySetting(SettingName settingName, String authorization, String accountId, boolean enabled) {
        this.settingName = settingName;
        this.authorization = authorization;
        this.accountId = accountId;
        this.enabled = enabled;
    }

    public String getName() {
        switch (settingName) {
            case PRIVATE_PROFILE:
                return "Set Profile to Private";
            default:
                // Setting names without a label yield an empty string.
                return "";
        }
    }

    Completable setProfilePrivate() {
        switch (settingName) {
            case PRIVATE_PROFILE:
                return KoinBridge.INSTANCE.getUsersAndProductsApi().setProfilePrivate(accountId, enabled);
            default:
                // Other setting names need no request and complete at once.
                return Completable.complete();
        }
    }

    enum SettingName {
        PRIVATE_PROFILE
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored as its ordinal, with -1 for null, so PRIVATE_PROFILE is written as 0.
        // Reordering the enum constants would change how earlier parcels are read.
        dest.writeInt(this.settingName == null ? -1 : this.settingName.ordinal());
        dest.writeString(this.authorization);
        dest.writeString(this.accountId);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
    }

    protected ProfilePrivacySetting(Parcel in) {
        // Fields must be read in the order they were written: int, string, string, byte.
        int tmpSettingName = in.readInt();
        this.settingName = tmpSettingName == -1 ? null : SettingName.values()[tmpSettingName];
        this.authorization = in.readString();
        this.accountId = in.readString();
        this.enabled = in.readByte() != 0;
    }

    public static final Creator<ProfilePrivacySetting> CREATOR = new Creator<ProfilePrivacySetting>() {
        @Override
        public ProfilePrivacySetting createFromParcel(Parcel source) {
            return new ProfilePrivacySetting(source);
        }

        @Override
        public ProfilePrivacySetting[] newArray(int size) {
            return new ProfilePrivacySetting[size];
        }
    };
}
