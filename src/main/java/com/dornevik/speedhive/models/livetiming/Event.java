/*
 * Models one live timing event that Gson decodes from short JSON keys. It adds fields without
 * @SerializedName that mark the object as a list header, footer or error row and give it a sorting
 * rank. The whole object moves between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in exactly the same order, and nested Location, Track,
 * Weather and Session objects travel through their own parcel code.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.models.livetiming.Enums.FlagStatus;
import com.dornevik.speedhive.models.livetiming.Enums.PaymentType;

import java.util.ArrayList;
import java.util.Date;

/**
 * Live Timing Event Model
 */
public class Event implements Parcelable {
    /**
     * Sorting ranks. SORTING_ERROR_VIEW and SORTING_RECENT_HEADER both hold the value 5.
     */
    public static int SORTING_ERROR_VIEW = 5;
    public static int SORTING_FINISHED = 6;
    public static int SORTING_ACTIVE = 4;
    public static int SORTING_RECENT_HEADER = 5;
    public static int SORTING_RECENTLY_VIEWED = 2;
    public static int SORTING_ACTIVE_HEADER = 3;
    public static int SORTING_FOOTER = 7;
    public static int SORTING_RECENTLY_VIEWED_HEADER = 1;

    public boolean isHeaderRecentlyFinished = false;
    public boolean isHeaderRecentlyViewed = false;
    public boolean isHeaderLiveEvents = false;
    public boolean isFooter = false;
    /**
     * Defaults to SORTING_ACTIVE (4), and the parcel round trip keeps whatever value is set.
     */
    public int sorting = SORTING_ACTIVE;
    public boolean isErrorView = false;

    @SerializedName("u")
    public String user;
    @SerializedName("id")
    public String id;
    @SerializedName("n")
    public String name;
    @SerializedName("dt")
    public Date date;
    @SerializedName("l")
    public Location location;
    @SerializedName("t")
    public Track track;
    @SerializedName("w")
    public Weather weather;
    @SerializedName("f")
    public FlagStatus flag = FlagStatus.Purple;
    @SerializedName("lupd")
    public Date lastUpdate;
    @SerializedName("as")
    public String activeSession;
    @SerializedName("cid")
    public String computerId;
    @SerializedName("ov")
    public String orbitsVersion;
    @SerializedName("sea")
    public boolean sectorTimesAllowed;
    @SerializedName("pbt")
    public boolean paidByTimer;
    @SerializedName("s")
    public String sport;
    @SerializedName("ltv1")
    public boolean oldLiveTiming;
    @SerializedName("ss")
    public ArrayList<Session> sessions;
    @SerializedName("pyt")
    public PaymentType paymentType = PaymentType.Free;
    @SerializedName("vs")
    public String videoStream;

    /**
     * True only for Green, Yellow or Red. Finish, Stop, Purple, Unknown and null all give false.
     */
    public boolean isLive(){
        return flag == FlagStatus.Green || flag == FlagStatus.Yellow || flag == FlagStatus.Red;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean goes out as one byte, 1 or 0, and the constructor reads any nonzero byte as
        // true.
        dest.writeByte(this.isHeaderRecentlyFinished ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHeaderRecentlyViewed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isHeaderLiveEvents ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFooter ? (byte) 1 : (byte) 0);
        dest.writeInt(this.sorting);
        dest.writeByte(this.isErrorView ? (byte) 1 : (byte) 0);
        dest.writeString(this.user);
        dest.writeString(this.id);
        dest.writeString(this.name);
        // A null date is written as the sentinel -1, and the constructor turns -1 back into null.
        // lastUpdate uses the same scheme.
        dest.writeLong(date != null ? date.getTime() : -1);
        // writeParcelable records the class name along with the data, so readParcelable can
        // rebuild each object with the class loader passed in.
        dest.writeParcelable(this.location, flags);
        dest.writeParcelable(this.track, flags);
        dest.writeParcelable(this.weather, flags);
        // Each enum is written as its ordinal, or -1 for null. For example, Red is written as 2
        // and rebuilt as FlagStatus.values()[2].
        dest.writeInt(this.flag == null ? -1 : this.flag.ordinal());
        dest.writeLong(lastUpdate != null ? lastUpdate.getTime() : -1);
        dest.writeString(this.activeSession);
        dest.writeString(this.computerId);
        dest.writeString(this.orbitsVersion);
        dest.writeByte(this.sectorTimesAllowed ? (byte) 1 : (byte) 0);
        dest.writeByte(this.paidByTimer ? (byte) 1 : (byte) 0);
        dest.writeString(this.sport);
        dest.writeByte(this.oldLiveTiming ? (byte) 1 : (byte) 0);
        // writeTypedList stores the size, or -1 for a null list, and then each Session.
        // createTypedArrayList reads this back through Session.CREATOR.
        dest.writeTypedList(this.sessions);
        dest.writeInt(this.paymentType == null ? -1 : this.paymentType.ordinal());
        dest.writeString(this.videoStream);
    }

    public Event() {
    }

    /**
     * Reads values in exactly the order writeToParcel writes them. Any mismatch shifts every later
     * value and corrupts the rest of the object.
     */
    protected Event(Parcel in) {
        this.isHeaderRecentlyFinished = in.readByte() != 0;
        this.isHeaderRecentlyViewed = in.readByte() != 0;
        this.isHeaderLiveEvents = in.readByte() != 0;
        this.isFooter = in.readByte() != 0;
        this.sorting = in.readInt();
        this.isErrorView = in.readByte() != 0;
        this.user = in.readString();
        this.id = in.readString();
        this.name = in.readString();
        long tmpDate = in.readLong();
        this.date = tmpDate == -1 ? null : new Date(tmpDate);
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.track = in.readParcelable(Track.class.getClassLoader());
        this.weather = in.readParcelable(Weather.class.getClassLoader());
        int tmpFlag = in.readInt();
        this.flag = tmpFlag == -1 ? null : FlagStatus.values()[tmpFlag];
        long tmpLastUpdate = in.readLong();
        this.lastUpdate = tmpLastUpdate == -1 ? null : new Date(tmpLastUpdate);
        this.activeSession = in.readString();
        this.computerId = in.readString();
        this.orbitsVersion = in.readString();
        this.sectorTimesAllowed = in.readByte() != 0;
        this.paidByTimer = in.readByte() != 0;
        this.sport = in.readString();
        this.oldLiveTiming = in.readByte() != 0;
        this.sessions = in.createTypedArrayList(Session.CREATOR);
        int tmpPaymentType = in.readInt();
        this.paymentType = tmpPaymentType == -1 ? null : PaymentType.values()[tmpPaymentType];
        this.videoStream = in.readString();
    }

    /**
     * Parcelable entry point, which Events also uses to rebuild its typed lists of Event.
     */
    public static final Creator<Event> CREATOR = new Creator<Event>() {
        @Override
        public Event createFromParcel(Parcel source) {
            return new Event(source);
        }

        @Override
        public Event[] newArray(int size) {
            return new Event[size];
        }
    };
}
