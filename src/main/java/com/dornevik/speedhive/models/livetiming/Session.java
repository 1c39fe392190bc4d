/*
 * Describes one live-timing session: Gson fills the header fields, the leaderboard list of Result
 * rows and the ResultConfig from short JSON keys. copyEventData then layers payment type and video
 * stream from an Event on top, and isLive reads the flag status. The whole object, including its
 * nested Result and ResultConfig objects, is written to and rebuilt from an Android Parcel, where
 * read and write order must match field for field.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Session implements Parcelable {
    @SerializedName("id")
    public String id;

    @SerializedName("eId")
    public String eventId;

    @SerializedName("eNam")
    public String eventName;

    @SerializedName("gNam")
    public String groupName;

    @SerializedName("rnNam")
    public String runName;

    /**
     * Starts as Race unless set otherwise; the Parcel constructor replaces it, with null if -1 was
     * written.
     */
    @SerializedName("rnTp")
    public Enums.SessionType runType = Enums.SessionType.Race;

    @SerializedName("f")
    public Enums.FlagStatus flag;

    @SerializedName("ldr")
    public String leader;

    @SerializedName("ldrMg")
    public String leaderMargin;

    @SerializedName("ldrAvSp")
    public double leaderAvgSpeed;

    @SerializedName("rcTm")
    public Date raceTime;

    @SerializedName("tod")
    public Date timeOfDay;

    @SerializedName("lsTg")
    public int lapsToGo;

    @SerializedName("btLpBy")
    public String bestLapBy;

    @SerializedName("btLpTim")
    public String bestLapTime;

    @SerializedName("ls")
    public int laps;

    @SerializedName("tmTg")
    public Date timeToGo;

    /**
     * Starts as an empty list, but the Parcel constructor gets null back when a null list was
     * written.
     */
    @SerializedName("cls")
    public ArrayList<String> classes = new ArrayList<>();

    @SerializedName("hr")
    public List<Enums.HealthIssue> healthIssues;

    @SerializedName("stod")
    public Date scheduledTimestamp;

    @SerializedName("lupd")
    public Date lastUpdate;

    @SerializedName("cid")
    public String computerId;

    @SerializedName("l")
    public ArrayList<Result> leaderboard;

    @SerializedName("resultconfig")
    public ResultConfig resultConfig;

    @SerializedName("u")
    public String user;

    /**
     * These two fields have no SerializedName key; copyEventData overwrites both from an Event.
     */
    public Enums.PaymentType paymentType = Enums.PaymentType.Free;
    public String videoStream = "";

    public Session() {
        // Nothing to do here
    }

    public void copyEventData(Event event) {
        // A null event leaves the Free and empty-string defaults, or any earlier copy, in place; a
        // non-null event's values are copied even when they are null.
        if (event == null)
            return;

        paymentType = event.paymentType;
        videoStream = event.videoStream;
    }

    public boolean isLive() {
        // Purple, Green, Yellow and Red count as live; any other flag, or null, does not.
        return flag == Enums.FlagStatus.Purple
                || flag ==  Enums.FlagStatus.Green
                || flag ==  Enums.FlagStatus.Yellow
                || flag ==  Enums.FlagStatus.Red;
    }

    /**
     * Mirrors writeToParcel step by step, starting with paymentType and videoStream even though
     * they are declared last. Enums come back by ordinal and dates from epoch milliseconds, with
     * -1 meaning null in both cases.
     */
    protected Session(Parcel in) {
        int tmpPaymentType = in.readInt();
        this.paymentType = tmpPaymentType == -1 ? null : Enums.PaymentType.values()[tmpPaymentType];
        this.videoStream = in.readString();
        this.user = in.readString();
        this.id = in.readString();
        this.eventId = in.readString();
        this.bestLapBy = in.readString();
        this.bestLapTime = in.readString();
        this.eventName = in.readString();
        int tmpFlag = in.readInt();
        this.flag = tmpFlag == -1 ? null : Enums.FlagStatus.values()[tmpFlag];
        this.groupName = in.readString();
        this.laps = in.readInt();
        this.lapsToGo = in.readInt();
        this.leader = in.readString();
        this.leaderAvgSpeed = in.readDouble();
        this.leaderMargin = in.readString();
        long tmpRaceTime = in.readLong();
        this.raceTime = tmpRaceTime == -1 ? null : new Date(tmpRaceTime);
        this.runName = in.readString();
        int tmpRunType = in.readInt();
        this.runType = tmpRunType == -1 ? null : Enums.SessionType.values()[tmpRunType];
        long tmpTimeOfDay = in.readLong();
        this.timeOfDay = tmpTimeOfDay == -1 ? null : new Date(tmpTimeOfDay);
        long tmpTimeToGo = in.readLong();
        this.timeToGo = tmpTimeToGo == -1 ? null : new Date(tmpTimeToGo);
        this.classes = in.createStringArrayList();
        this.healthIssues = new ArrayList<Enums.HealthIssue>();
        // A fresh list is created before readList fills it from the parcel.
        in.readList(this.healthIssues, Enums.HealthIssue.class.getClassLoader());
        long tmpStartTs = in.readLong();
        this.scheduledTimestamp = tmpStartTs == -1 ? null : new Date(tmpStartTs);
        long tmplastUpdate = in.readLong();
        this.lastUpdate = tmplastUpdate == -1 ? null : new Date(tmplastUpdate);
        this.computerId = in.readString();
        // Each leaderboard row is rebuilt through Result's own Parcel constructor by way of its
        // CREATOR.
        this.leaderboard = in.createTypedArrayList(Result.CREATOR);
        // readParcelable needs a class loader that can see ResultConfig in order to locate its
        // CREATOR.
        this.resultConfig = in.readParcelable(ResultConfig.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // Enums are written as ordinals, so reordering constants in Enums changes how written
        // values are read back; -1 stands for null.
        dest.writeInt(this.paymentType == null ? -1 : this.paymentType.ordinal());
        dest.writeString(this.videoStream);
        dest.writeString(this.user);
        dest.writeString(this.id);
        dest.writeString(this.eventId);
        dest.writeString(this.bestLapBy);
        dest.writeString(this.bestLapTime);
        dest.writeString(this.eventName);
        dest.writeInt(this.flag == null ? -1 : this.flag.ordinal());
        dest.writeString(this.groupName);
        dest.writeInt(this.laps);
        dest.writeInt(this.lapsToGo);
        dest.writeString(this.leader);
        dest.writeDouble(this.leaderAvgSpeed);
        dest.writeString(this.leaderMargin);
        // Dates go out as epoch milliseconds, with -1 for null, matching the sentinel checks in
        // the Parcel constructor.
        dest.writeLong(this.raceTime != null ? this.raceTime.getTime() : -1);
        dest.writeString(this.runName);
        dest.writeInt(this.runType == null ? -1 : this.runType.ordinal());
        dest.writeLong(this.timeOfDay != null ? this.timeOfDay.getTime() : -1);
        dest.writeLong(this.timeToGo != null ? this.timeToGo.getTime() : -1);
        dest.writeStringList(this.classes);
        dest.writeList(this.healthIssues);
        dest.writeLong(this.scheduledTimestamp != null ? this.scheduledTimestamp.getTime() : -1);
        dest.writeLong(this.lastUpdate != null ? this.lastUpdate.getTime() : -1);
        dest.writeString(this.computerId);
        // writeTypedList calls Result.writeToParcel for each row without writing class names,
        // which is why the reader passes Result.CREATOR explicitly.
        dest.writeTypedList(this.leaderboard);
        // Writes ResultConfig along with its class name so readParcelable can find the matching
        // CREATOR; a null config comes back as null.
        dest.writeParcelable(this.resultConfig, flags);
    }

    public static final Parcelable.Creator<Session> CREATOR = new Parcelable.Creator<Session>() {
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
