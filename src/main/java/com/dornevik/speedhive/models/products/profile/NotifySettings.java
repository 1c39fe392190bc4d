/*
 * Holds six notification flags of a profile, read through getters only, and parcels them as six
 * bytes in declaration order.
 */
package com.dornevik.speedhive.models.products.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Which app notifications a profile wants. The product expiry warning is on unless the profile
 * turned it off.
 */
public class NotifySettings implements Parcelable {
    private boolean eventPublished;
    private boolean friendsEventPublished;
    private boolean friendFollowed;
    private boolean liveTimingSessionStarted;
    private boolean liveTimingFriendsSessionStarted;
    /**
     * Starts true, so a new NotifySettings reports the expiry warning as on; the other five flags
     * start false.
     */
    private boolean productExpireWarning = true;

    public NotifySettings() {
    }

    public boolean getEventPublished() {
        return eventPublished;
    }

    public boolean getFriendsEventPublished() {
        return friendsEventPublished;
    }

    public boolean getFriendFollowed() {
        return friendFollowed;
    }

    public boolean getLiveTimingSessionStarted() {
        return liveTimingSessionStarted;
    }

    public boolean getLiveTimingFriendsSessionStarted() {
        return liveTimingFriendsSessionStarted;
    }

    public boolean getProductExpireWarning() {
        return productExpireWarning;
    }

    /**
     * Reads must follow the order of the writes in writeToParcel.
     */
    protected NotifySettings(Parcel in) {
        // Each flag takes one byte, and any non-zero byte reads as true; a new flag needs a read
        // and a write at the same position, or every later flag would shift.
        eventPublished = in.readByte() != 0;
        friendsEventPublished = in.readByte() != 0;
        friendFollowed = in.readByte() != 0;
        liveTimingSessionStarted = in.readByte() != 0;
        liveTimingFriendsSessionStarted = in.readByte() != 0;
        productExpireWarning = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as byte 1 or 0, matching the constructor's reads one for one.
        dest.writeByte(eventPublished ? (byte) 1 : (byte) 0);
        dest.writeByte(friendsEventPublished ? (byte) 1 : (byte) 0);
        dest.writeByte(friendFollowed ? (byte) 1 : (byte) 0);
        dest.writeByte(liveTimingSessionStarted ? (byte) 1 : (byte) 0);
        dest.writeByte(liveTimingFriendsSessionStarted ? (byte) 1 : (byte) 0);
        dest.writeByte(productExpireWarning ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name to unparcel NotifySettings; the parcel constructor sets
     * every flag, so the stored byte replaces the true default of productExpireWarning.
     */
    public static final Creator<NotifySettings> CREATOR = new Creator<NotifySettings>() {
        @Override
        public NotifySettings createFromParcel(Parcel in) {
            return new NotifySettings(in);
        }

        @Override
        public NotifySettings[] newArray(int size) {
            return new NotifySettings[size];
        }
    };
}
