/*
 * Describes one practice activity from JSON: ids, start and end dates, frame type, a location with
 * sections, owning account and user, and chip details. It acts as a DateComparison keyed on
 * startTime and offers section lists for display. It also decides once whether the activity is
 * live. Parceling stores dates as epoch milliseconds with -1 for null and the chip model through
 * Java serialization, in an order the Parcel constructor mirrors.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.models.DateComparison;
import com.dornevik.speedhive.models.products.chips.ChipModel;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.TimeUnit;

public class PracticeActivity implements Parcelable, DateComparison {
    @SerializedName("id")
    public long id;

    @SerializedName("name")
    public String name;

    @SerializedName("startTime")
    public Date startTime;

    @SerializedName("endTime")
    public Date endTime;

    @SerializedName("frameType")
    public int frameType;

    @SerializedName("location")
    public Location location;

    @SerializedName("accountId")
    public int accountId;

    @SerializedName("gaUId")
    public String gaUId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("chipLabel")
    public String chipLabel;

    @SerializedName("chipListDto")
    public ChipModel chipList;

    /**
     * Caches the live result, with null meaning not yet computed. It is not parceled, so a
     * restored copy computes it again.
     */
    private Boolean isLive = null;
    /**
     * Builds one label per non-null section and uses "Unnamed" for an empty name. Null sections
     * are skipped, so positions line up with getSections only when no section is null.
     */
    public ArrayList<CharSequence> getSectionNames(){
        final ArrayList<CharSequence> sectionNames = new ArrayList<>();
        if(this.location != null && this.location.sections != null && this.location.sections.size() > 0){
            for(Section section : this.location.sections){
                if(section == null) continue;
                if(!StringUtils.isEmpty(section.name)){
                    sectionNames.add(section.name);
                } else {
                    sectionNames.add("Unnamed");
                }
            }
        }
        return sectionNames;
    }

    /**
     * Returns the location's own list when it has entries, otherwise a fresh empty list.
     */
    public ArrayList<Section> getSections(){
        if(this.location != null && this.location.sections != null && this.location.sections.size() > 0){
            return this.location.sections;
        }

        return new ArrayList<>();
    }

    public PracticeActivity() {
    }

    protected PracticeActivity(Parcel in) {
        this.id = in.readLong();
        this.name = in.readString();
        long tmpStartTime = in.readLong();
        // Reads -1 back as null, mirroring writeToParcel.
        this.startTime = tmpStartTime == -1 ? null : new Date(tmpStartTime);
        long tmpEndTime = in.readLong();
        this.endTime = tmpEndTime == -1 ? null : new Date(tmpEndTime);
        this.frameType = in.readInt();
        this.location = in.readParcelable(Location.class.getClassLoader());
        this.accountId = in.readInt();
        this.gaUId = in.readString();
        this.userId = in.readString();
        this.chipLabel = in.readString();
        // The cast relies on the writer having stored a ChipModel through writeSerializable.
        this.chipList = (ChipModel) in.readSerializable();
    }

    public static final Creator<PracticeActivity> CREATOR = new Creator<PracticeActivity>() {
        @Override
        public PracticeActivity createFromParcel(Parcel source) {
            return new PracticeActivity(source);
        }

        @Override
        public PracticeActivity[] newArray(int size) {
            return new PracticeActivity[size];
        }
    };

    /**
     * Live means the end time is less than one full hour ago. toHours truncates, so 59 minutes
     * after the end is live and 60 minutes is not. An end time in the future gives a negative
     * value, which also counts as live. A null end time is not live.
     */
    private boolean isLive() {
        boolean isLive = false;

        try {
            // comparing endTime with current time
            if (this.endTime != null) {
                long time = new Date().getTime() - this.endTime.getTime();
                long hours = TimeUnit.MILLISECONDS.toHours(time);

                if (hours < 1) {
                    isLive = true;
                }
            }
        } catch (Exception e) {
            // fail silently
        }

        return isLive;
    }

    /**
     * Computes the live flag on the first call and returns the cached value afterwards, so the
     * answer does not change for this object's lifetime.
     */
    public boolean getIsLive() {
        if (isLive == null) {
            isLive = isLive();
        }
        return isLive;
    }

    @Override
    public Date getDate() {
        return startTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.name);
        dest.writeLong(this.startTime != null ? this.startTime.getTime() : -1);
        dest.writeLong(this.endTime != null ? this.endTime.getTime() : -1);
        dest.writeInt(this.frameType);
        dest.writeParcelable(this.location, flags);
        dest.writeInt(this.accountId);
        dest.writeString(this.gaUId);
        dest.writeString(this.userId);
        dest.writeString(this.chipLabel);
        dest.writeSerializable(this.chipList);
    }
}
