/*
 * Models one practice lap parsed from JSON: timing strings, speed, per-section splits and extra
 * data attributes, plus a lapStatus that has no SerializedName and defaults to NORMAL. Display
 * helpers turn these into text and fall back to "-" when data is missing. buildStringForSpeech
 * turns a timestamp string into spoken words. writeToParcel and the Parcel constructor share one
 * field order, with sections and attributes parceled as typed lists.
 */
package com.dornevik.speedhive.models.practice;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class Lap implements Parcelable {
    public LapStatus lapStatus = LapStatus.NORMAL;
    @SerializedName("nr")
    public int nr;
    @SerializedName("dateTimeStart")
    public String dateTimeStart;
    @SerializedName("duration")
    public String duration;
    @SerializedName("speed")
    public Speed speed;
    @SerializedName("diffPrevLap")
    public String diffPrevLap;
    @SerializedName("sessionDuration")
    public String sessionDuration;
    @SerializedName("status")
    public String status;
    @SerializedName("sections")
    public ArrayList<LapSection> sections;
    @SerializedName("dataAttributes")
    public ArrayList<DataAttribute> dataAttributes;

    /**
     * Passes the string to DateHelper for a millisecond value, reads its fields in UTC and speaks
     * minutes, seconds and the first digit of the milliseconds, leaving out parts that are zero.
     * For 1 min 23.456 s the result is "1 minutes 23.4 seconds". An empty input returns an empty
     * string.
     */
    public static String buildStringForSpeech(String dateTimeStamp) {
        String speechInfo = "";
        if (!StringUtils.isEmpty(dateTimeStamp)) {
            long timestamp = DateHelper.getUtcTimeInMilliseconds(dateTimeStamp);
            DateTime localTime = new DateTime(timestamp, DateTimeZone.UTC);
            // getMinuteOfDay counts minutes since midnight, so hours fold into minutes; 1:02:05
            // gives 62 minutes.
            int minute = localTime.getMinuteOfDay();
            int second = localTime.getSecondOfMinute();
            int milis = localTime.getMillisOfSecond();
            StringBuilder timeBuilder = new StringBuilder();
            if (minute > 0) {
                timeBuilder.append(minute).append(" minutes");
            }
            if (second > 0) {
                timeBuilder.append(" ").append(second);
            }

            if (milis > 0) {
                timeBuilder.append(".");
                // Three-digit milliseconds give their leading digit, the tenths of a second, and 1
                // to 99 ms give "0".
                if(milis > 99){
                    timeBuilder.append(String.valueOf(Math.abs(milis)).charAt(0));
                } else {
                    timeBuilder.append("0");
                }
            }
            timeBuilder.append(" seconds");
            speechInfo = timeBuilder.toString();
        }

        return speechInfo;
    }

    /**
     * Returns the first VOLTAGE attribute with a non-empty value. The result is "-" when the list
     * is null or empty, or holds no such attribute.
     */
    public String getVoltage() {
        if (dataAttributes != null && dataAttributes.size()> 0) {
            for (final DataAttribute dataAttribute : this.dataAttributes) {
                if (dataAttribute.type == DataAttributeType.VOLTAGE && !StringUtils.isEmpty(dataAttribute.value)) {
                    return dataAttribute.value;
                }
            }
        }
        return "-";
    }

    /**
     * Same search as getVoltage, but for TEMPERATURE.
     */
    public String getTemp() {
        if (dataAttributes != null && dataAttributes.size()> 0) {
            for (final DataAttribute dataAttribute : this.dataAttributes) {
                if (dataAttribute.type == DataAttributeType.TEMPERATURE && !StringUtils.isEmpty(dataAttribute.value)) {
                    return dataAttribute.value;
                }
            }
        }
        return "-";
    }

    /**
     * Cuts the kph string to five characters, so 123.4567 becomes "123.4 km/h"; "-" when speed or
     * kph is missing.
     */
    public String getSpeedKph() {
        if (this.speed != null && this.speed.kph != null) {
            String btnText = String.valueOf(this.speed.kph);
            if (btnText.length() > 5) {
                btnText = btnText.substring(0, 5);
            }
            btnText += " km/h";
            return btnText;
        }
        return "-";
    }


    /**
     * Returns the stored list itself when it is non-empty, otherwise a new empty list. Callers
     * never get null, but changes to an empty result do not reach the lap.
     */
    public ArrayList<LapSection> getSections() {
        if (this.sections != null && this.sections.size() > 0) {
            return this.sections;
        }
        return new ArrayList<>();
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        // lapStatus is stored by ordinal with -1 for null, so LapStatus constants must keep their
        // order for parcels to decode correctly.
        dest.writeInt(this.lapStatus == null ? -1 : this.lapStatus.ordinal());
        dest.writeInt(this.nr);
        dest.writeString(this.dateTimeStart);
        dest.writeString(this.duration);
        dest.writeParcelable(this.speed, flags);
        dest.writeString(this.diffPrevLap);
        dest.writeString(this.sessionDuration);
        dest.writeString(this.status);
        dest.writeTypedList(this.sections);
        dest.writeTypedList(this.dataAttributes);
    }

    public Lap() {
    }

    protected Lap(android.os.Parcel in) {
        int tmpLapStatus = in.readInt();
        this.lapStatus = tmpLapStatus == -1 ? null : LapStatus.values()[tmpLapStatus];
        this.nr = in.readInt();
        this.dateTimeStart = in.readString();
        this.duration = in.readString();
        this.speed = in.readParcelable(Speed.class.getClassLoader());
        this.diffPrevLap = in.readString();
        this.sessionDuration = in.readString();
        this.status = in.readString();
        // sections must be read before dataAttributes, matching the write order.
        this.sections = in.createTypedArrayList(LapSection.CREATOR);
        this.dataAttributes = in.createTypedArrayList(DataAttribute.CREATOR);
    }

    public static final Parcelable.Creator<Lap> CREATOR = new Parcelable.Creator<Lap>() {
        @Override
        public Lap createFromParcel(android.os.Parcel source) {
            return new Lap(source);
        }

        @Override
        public Lap[] newArray(int size) {
            return new Lap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
