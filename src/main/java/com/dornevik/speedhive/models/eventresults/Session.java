/*
 * Models one session inside an event group, with its result type, participation flag and start
 * time. It can be carried by Java serialization or as a Parcelable. The nested Type enum pairs
 * each constant with an API string returned by toString, while the session itself keeps type as a
 * raw string. Parcel writing and reading follow one fixed field order.
 */
package com.dornevik.speedhive.models.eventresults;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class Session implements Serializable, Parcelable {

    /**
     * Each constant's toString gives its API spelling, and the casing differs between constants:
     * RACE prints "Race" but PRACTICE prints "practice". Comparisons against the type field
     * therefore have to match that spelling.
     */
    public enum Type {
        PRACTICE("practice"),
        QUALIFY("qualify"),
        PRACTICE_OR_QUALI("PracticeAndQualification"),
        RACE("Race"),
        QUALIFY_MERGE("QualificationMerge"),
        RACE_MERGE("RaceMerge"),
        POINT_MERGE("PointMerge");

        private String mType;

        Type(String type) {
            mType = type;
        }

        @Override
        public String toString() {
            return mType;
        }
    }

    public int id;
    public String name;
    public int eventId;
    public String type;
    public String comment;
    public String groupName;
    public boolean isMerge;
    public boolean isAdvertisement;
    public int participated;
    public String resultStatus;
    public Date startTime;
    public Announcements  announcements;

    /**
     * Only the exact value 1 counts as participated, so 0, 2 or -1 all return false.
     */
    public boolean hasParticipated() {
        return participated == 1;
    }

    /**
     * "group / name", as the podium cards title a session; a missing part is left empty.
     */
    public String getClassAndSessionName() {
        // For example, a null groupName with name "Heat 1" gives " / Heat 1", and both parts null
        // give " / ".
        return (groupName != null ? groupName : "") + " / " + (name != null ? name : "");
    }

    /**
     * Shallow copy: each field is assigned by reference, so startTime and announcements are shared
     * with the source, and a null source throws NullPointerException.
     */
    public Session(Session session){
        this.id = session.id;
        this.name = session.name;
        this.comment = session.comment;
        this.eventId = session.eventId;
        this.type = session.type;
        this.startTime = session.startTime;
        this.groupName = session.groupName;
        this.isMerge = session.isMerge;
        this.participated = session.participated;
        this.isAdvertisement = session.isAdvertisement;
        this.resultStatus = session.resultStatus;
        this.announcements = session.announcements;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence defines the parcel layout and must match Session(Parcel) field for field;
        // booleans travel as single bytes, 1 or 0.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.comment);
        dest.writeInt(this.eventId);
        dest.writeString(this.type);
        // -1 marks a missing start time
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeString(this.groupName);
        dest.writeByte(this.isMerge ? (byte) 1 : (byte) 0);
        dest.writeInt(this.participated);
        dest.writeByte(this.isAdvertisement ? (byte) 1 : (byte) 0);
        dest.writeString(this.resultStatus);
    }

    /**
     * Reads back in writeToParcel's order, and a -1 long becomes a null startTime.
     */
    protected Session(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.comment = in.readString();
        this.eventId = in.readInt();
        this.type = in.readString();
        long tmpStartTime = in.readLong();
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        this.groupName = in.readString();
        this.isMerge = in.readByte() != 0;
        this.participated = in.readInt();
        this.isAdvertisement = in.readByte() != 0;
        this.resultStatus = in.readString();
    }

    /**
     * Static CREATOR that Android looks up by name to rebuild Sessions and to allocate arrays of
     * them.
     */
    public static final Creator<Session> CREATOR = new Creator<Session>() {
        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
