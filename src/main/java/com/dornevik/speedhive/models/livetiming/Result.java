/*
 * Models one competitor's row in a live-timing leaderboard. Gson fills most public fields from
 * short JSON keys, and the class adds helpers for placing that competitor on a track map. The
 * animation helpers chain together: animationTime drives getLapTimeMillis, getMillisPerPoint
 * spreads that time over totalGeoPoints, and calculatedGeoPoint divides the time since
 * lastPassingMillis by the result to pick a point index. getMarkerOptions picks a marker style and
 * getZIndex turns that style into a drawing order. Instances cross Android parcels through
 * writeToParcel and the Parcel constructor, which must read every field in exactly the order it is
 * written.
 */
package com.dornevik.speedhive.models.livetiming;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.utils.StringUtils;

import java.util.Date;

public class Result implements Parcelable {
    private static final int Z_INDEX_MAX = 10000;

    /**
     * The fields from here down to lastPassingMillis carry no SerializedName key and hold display
     * and map-animation state; the parcel code preserves them along with the JSON-mapped fields.
     */
    public boolean isHeader = false;
    public boolean isBestOverall = false;
    public int progress = 0;
    public int increaseValue = 0;
    public int currentGeoPoint = 0;
    /**
     * Number of track points a lap is split into; zero makes calculatedGeoPoint return 0 before
     * any division.
     */
    public int totalGeoPoints = 0;
    public boolean updateMarker = false;
    public boolean showMarker = false;
    /**
     * -1 means no passing time is known, and calculatedGeoPoint then returns 0; any other value is
     * compared against the current wall-clock time in epoch milliseconds.
     */
    public long lastPassingMillis = -1L;

    @SerializedName("asp")
    public int animationStartPoint = 0;

    @SerializedName("id")
    public String competitorId;

    @SerializedName("eId")
    public String eventId;

    @SerializedName("sesId")
    public String sessionId;

    @SerializedName("no")
    public String number;

    @SerializedName("fNam")
    public String firstName;

    @SerializedName("lNam")
    public String lastName;

    @SerializedName("nam")
    public String fullName;

    @SerializedName("rNo")
    public String regNumber;

    @SerializedName("cl")
    public String className;

    @SerializedName("st")
    public String status;

    @SerializedName("tTm")
    public String totalTime;

    @SerializedName("lsTl")
    public String lastTimeline;

    /**
     * Parcelled as epoch milliseconds, with -1 standing for null.
     */
    @SerializedName("lsTod")
    public Date lastTimeOfDay;

    @SerializedName("scPt")
    public String sincePit;

    @SerializedName("noPt")
    public int nrPitStops;

    @SerializedName("sdBtLp")
    public int secondBestInLap;

    @SerializedName("sdBtSp")
    public double secondBestSpeed;

    @SerializedName("sdBtTm")
    public String secondBestTime;

    @SerializedName("btLp")
    public int bestInLap;

    @SerializedName("btSp")
    public double bestSpeed;

    @SerializedName("btTm")
    public String bestTime;

    @SerializedName("btTmDf")
    public String bestTimeDifference;

    @SerializedName("avSp")
    public double averageSpeed;

    @SerializedName("lsSp")
    public double lastSpeed;

    @SerializedName("gp")
    public String gap;

    @SerializedName("gpb")
    public String gapBehind;

    @SerializedName("df")
    public String difference;

    @SerializedName("gpCl")
    public String gapInClass;

    @SerializedName("gpbCl")
    public String gapBehindInClass;

    @SerializedName("dfCl")
    public String differenceInClass;

    @SerializedName("avTm")
    public String averageTime;

    @SerializedName("tdLsTm")
    public String thirdLastTime;

    @SerializedName("sdLsTm")
    public String secondLastTime;

    @SerializedName("lsTm")
    public String lastTime;

    @SerializedName("lsTmDf")
    public String lastTimeDifference;

    @SerializedName("ls")
    public int laps;

    @SerializedName("tr")
    public String transponder;

    @SerializedName("lbpos")
    public int leaderboardPosition;

    @SerializedName("pCl")
    public String positionInClass;

    @SerializedName("pos")
    public String position;

    @SerializedName("spos")
    public int startPosition;

    /**
     * Parcelled by ordinal, so reordering the Enums.Marker constants changes which marker a
     * written number maps back to.
     */
    @SerializedName("mkr")
    public Enums.Marker marker;

    @SerializedName("lstPit")
    public int lastPitStop;

    /**
     * Source of all animation timing: getIncreaseValue and getLapTimeMillis are both derived from
     * it.
     */
    @SerializedName("anim")
    public double animationTime;

    @SerializedName("btTm9")
    public String bestTimeSection9;

    @SerializedName("btTm8")
    public String bestTimeSection8;

    @SerializedName("btTm7")
    public String bestTimeSection7;

    @SerializedName("btTm6")
    public String bestTimeSection6;

    @SerializedName("btTm5")
    public String bestTimeSection5;

    @SerializedName("btTm4")
    public String bestTimeSection4;

    @SerializedName("btTm3")
    public String bestTimeSection3;

    @SerializedName("btTm2")
    public String bestTimeSection2;

    @SerializedName("btTm1")
    public String bestTimeSection1;

    @SerializedName("btTm0")
    public String bestTimeSection0;

    @SerializedName("s9")
    public String section9;

    @SerializedName("s8")
    public String section8;

    @SerializedName("s7")
    public String section7;

    @SerializedName("s6")
    public String section6;

    @SerializedName("s5")
    public String section5;

    @SerializedName("s4")
    public String section4;

    @SerializedName("s3")
    public String section3;

    @SerializedName("s2")
    public String section2;

    @SerializedName("s1")
    public String section1;

    @SerializedName("s0")
    public String section0;

    @SerializedName("btCl")
    public boolean isBestInClass;

    @SerializedName("ih")
    public boolean isHidden;

    @SerializedName("hpe")
    public boolean hasPenalties;

    @SerializedName("if")
    public boolean isFinished;

    public Result() {
    }

    // Progress step per animation tick, derived from the animation time
    public int getIncreaseValue() {
        // Computed on each call and never stored in the increaseValue field. Example:
        // animationTime 100 gives 10000 / (100 / 10) = 1000. An animationTime of 0 divides to
        // infinity and yields 0, and NaN casts to 0 as well.
        try {
            double value = 10000.0 / (animationTime / 10.0);
            return Double.isInfinite(value) ? 0 : (int) value;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Scales animationTime by 100, so 600 becomes 60000; the int cast drops the fraction and
     * clamps values beyond the int range.
     */
    public int getLapTimeMillis() {
        try {
            return (int) (animationTime * 100.0);
        } catch (Exception e) {
            return 0;
        }
    }

    // Estimates the current track point from the time elapsed since the last passing
    public int calculatedGeoPoint() {
        // With no track points there is nothing to index, and this guard also keeps
        // getMillisPerPoint from reaching a division by zero.
        if (totalGeoPoints == 0)
            return 0;

        if (lastPassingMillis == -1L)
            return 0;

        try {
            long elapsed = new Date().getTime() - lastPassingMillis;
            // Example: animationTime 600 and 100 points give 60000 / 100 = 600 ms per point. At
            // 3000 ms after the passing this yields point 5, while anything up to 600 ms stays at
            // point 0. A negative elapsed time also falls into the 0 branch.
            long point = elapsed <= getMillisPerPoint() ? 0L : elapsed / getMillisPerPoint();
            // Past the last index the point restarts at 0 rather than wrapping by modulo: with 100
            // points, 61000 ms elapsed gives 101, which returns 0.
            return (int) (point <= totalGeoPoints - 1 ? point : 0L);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Splits the lap time evenly over the points using integer division. A quotient of 0, such as
     * 50 / 100, becomes 1 so the caller can divide by it, and a division by zero ends in the catch
     * and yields 100.
     */
    private int getMillisPerPoint() {
        try {
            int millis = getLapTimeMillis() / totalGeoPoints;
            return millis == 0 ? 1 : millis;
        } catch (Exception e) {
            return 100;
        }
    }

    public MarkerOptions getMarkerOptions() {
        // The leader takes precedence: a competitor who is both in position 1 and best overall
        // gets POS_1.
        if (leaderboardPosition == 1)
            return MarkerOptions.POS_1;

        if (isBestOverall)
            return MarkerOptions.REFERENCE_BEST;

        return MarkerOptions.NORMAL;
    }

    public int getZIndex() {
        // Each style gets its own band of 1000, and within a band a better position gives a larger
        // value. The leader gets 9000 - 1 = 8999 and a normal row in position 5 gets 5995. So
        // while positions stay below 1000, every row of one style ranks above all rows of a lower
        // style.
        switch (getMarkerOptions()) {
            case POS_1:
                return 9000 - leaderboardPosition;
            case FAVORITE:
                return 8000 - leaderboardPosition;
            case REFERENCE_BEST:
                return 7000 - leaderboardPosition;
            default:
                return 6000 - leaderboardPosition;
        }
    }

    public String getNumberShort() {
        String tmpNr = number;

        // Keeps at most the first three characters, so "1234" becomes "123"; shorter numbers pass
        // through unchanged.
        if (!StringUtils.isEmpty(tmpNr) && tmpNr.length() > 3)
            tmpNr = tmpNr.substring(0, 3);

        // Returns an empty string instead of null.
        return tmpNr == null ? "" : tmpNr;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, which is not declaration order
     * (sessionId comes before eventId and competitorId). Adding, removing or moving a field on one
     * side without the other misaligns every later read.
     */
    protected Result(Parcel in) {
        isHeader = in.readByte() != 0;
        isBestOverall = in.readByte() != 0;
        progress = in.readInt();
        increaseValue = in.readInt();
        currentGeoPoint = in.readInt();
        totalGeoPoints = in.readInt();
        updateMarker = in.readByte() != 0;
        showMarker = in.readByte() != 0;
        lastPassingMillis = in.readLong();
        sessionId = in.readString();
        eventId = in.readString();
        competitorId = in.readString();
        lastTimeline = in.readString();
        long tmpLastTimeOfDay = in.readLong();
        // -1 is the sentinel writeToParcel uses for a null date.
        lastTimeOfDay = tmpLastTimeOfDay == -1L ? null : new Date(tmpLastTimeOfDay);
        sincePit = in.readString();
        nrPitStops = in.readInt();
        secondBestInLap = in.readInt();
        secondBestSpeed = in.readDouble();
        secondBestTime = in.readString();
        bestInLap = in.readInt();
        bestSpeed = in.readDouble();
        bestTime = in.readString();
        bestTimeDifference = in.readString();
        averageSpeed = in.readDouble();
        lastSpeed = in.readDouble();
        gap = in.readString();
        gapBehind = in.readString();
        difference = in.readString();
        gapInClass = in.readString();
        gapBehindInClass = in.readString();
        differenceInClass = in.readString();
        totalTime = in.readString();
        averageTime = in.readString();
        thirdLastTime = in.readString();
        secondLastTime = in.readString();
        lastTime = in.readString();
        lastTimeDifference = in.readString();
        laps = in.readInt();
        className = in.readString();
        fullName = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        regNumber = in.readString();
        transponder = in.readString();
        number = in.readString();
        leaderboardPosition = in.readInt();
        positionInClass = in.readString();
        position = in.readString();
        startPosition = in.readInt();
        int tmpMarker = in.readInt();
        // -1 restores a null marker; any other value is looked up by ordinal in the current
        // Enums.Marker constants.
        marker = tmpMarker == -1 ? null : Enums.Marker.values()[tmpMarker];
        lastPitStop = in.readInt();
        animationTime = in.readDouble();
        bestTimeSection9 = in.readString();
        bestTimeSection8 = in.readString();
        bestTimeSection7 = in.readString();
        bestTimeSection6 = in.readString();
        bestTimeSection5 = in.readString();
        bestTimeSection4 = in.readString();
        bestTimeSection3 = in.readString();
        bestTimeSection2 = in.readString();
        bestTimeSection1 = in.readString();
        bestTimeSection0 = in.readString();
        section9 = in.readString();
        section8 = in.readString();
        section7 = in.readString();
        section6 = in.readString();
        section5 = in.readString();
        section4 = in.readString();
        section3 = in.readString();
        section2 = in.readString();
        section1 = in.readString();
        section0 = in.readString();
        isBestInClass = in.readByte() != 0;
        isHidden = in.readByte() != 0;
        status = in.readString();
        hasPenalties = in.readByte() != 0;
        isFinished = in.readByte() != 0;
        animationStartPoint = in.readInt();
    }

    /**
     * Android finds this static field by name when rebuilding a Result, and Session passes it to
     * createTypedArrayList to rebuild its leaderboard.
     */
    public static final Creator<Result> CREATOR = new Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans travel as a single byte, 1 or 0, and the Parcel constructor treats any non-zero
        // byte as true.
        dest.writeByte(isHeader ? (byte) 1 : (byte) 0);
        dest.writeByte(isBestOverall ? (byte) 1 : (byte) 0);
        dest.writeInt(progress);
        dest.writeInt(increaseValue);
        dest.writeInt(currentGeoPoint);
        dest.writeInt(totalGeoPoints);
        dest.writeByte(updateMarker ? (byte) 1 : (byte) 0);
        dest.writeByte(showMarker ? (byte) 1 : (byte) 0);
        dest.writeLong(lastPassingMillis);
        dest.writeString(sessionId);
        dest.writeString(eventId);
        dest.writeString(competitorId);
        dest.writeString(lastTimeline);
        // Null dates become -1 so the reader can restore them as null.
        dest.writeLong(lastTimeOfDay != null ? lastTimeOfDay.getTime() : -1L);
        dest.writeString(sincePit);
        dest.writeInt(nrPitStops);
        dest.writeInt(secondBestInLap);
        dest.writeDouble(secondBestSpeed);
        dest.writeString(secondBestTime);
        dest.writeInt(bestInLap);
        dest.writeDouble(bestSpeed);
        dest.writeString(bestTime);
        dest.writeString(bestTimeDifference);
        dest.writeDouble(averageSpeed);
        dest.writeDouble(lastSpeed);
        dest.writeString(gap);
        dest.writeString(gapBehind);
        dest.writeString(difference);
        dest.writeString(gapInClass);
        dest.writeString(gapBehindInClass);
        dest.writeString(differenceInClass);
        dest.writeString(totalTime);
        dest.writeString(averageTime);
        dest.writeString(thirdLastTime);
        dest.writeString(secondLastTime);
        dest.writeString(lastTime);
        dest.writeString(lastTimeDifference);
        dest.writeInt(laps);
        dest.writeString(className);
        dest.writeString(fullName);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(regNumber);
        dest.writeString(transponder);
        dest.writeString(number);
        dest.writeInt(leaderboardPosition);
        dest.writeString(positionInClass);
        dest.writeString(position);
        dest.writeInt(startPosition);
        // The ordinal ties the parcel to the declaration order of Enums.Marker; -1 marks null.
        dest.writeInt(marker == null ? -1 : marker.ordinal());
        dest.writeInt(lastPitStop);
        dest.writeDouble(animationTime);
        dest.writeString(bestTimeSection9);
        dest.writeString(bestTimeSection8);
        dest.writeString(bestTimeSection7);
        dest.writeString(bestTimeSection6);
        dest.writeString(bestTimeSection5);
        dest.writeString(bestTimeSection4);
        dest.writeString(bestTimeSection3);
        dest.writeString(bestTimeSection2);
        dest.writeString(bestTimeSection1);
        dest.writeString(bestTimeSection0);
        dest.writeString(section9);
        dest.writeString(section8);
        dest.writeString(section7);
        dest.writeString(section6);
        dest.writeString(section5);
        dest.writeString(section4);
        dest.writeString(section3);
        dest.writeString(section2);
        dest.writeString(section1);
        dest.writeString(section0);
        dest.writeByte(isBestInClass ? (byte) 1 : (byte) 0);
        dest.writeByte(isHidden ? (byte) 1 : (byte) 0);
        dest.writeString(status);
        dest.writeByte(hasPenalties ? (byte) 1 : (byte) 0);
        dest.writeByte(isFinished ? (byte) 1 : (byte) 0);
        dest.writeInt(animationStartPoint);
    }

    /**
     * getMarkerOptions chooses among these constants, and getZIndex gives each one its own
     * 1000-wide band.
     */
    public enum MarkerOptions {
        NORMAL,
        POS_1,
        FAVORITE,
        REFERENCE_BEST
    }
}
