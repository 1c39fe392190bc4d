/*
 * Holds one profile's race statistics for one filter behind getters only, with counts as Integer
 * so that an absent count can be told from zero, and carries them through an Android Parcel;
 * getDashOrString turns an absent count into a dash for display.
 */
package com.dornevik.speedhive.models.products.profile;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Race statistics of a profile for one period (filter). Counts are absent when the profile has
 * none.
 */
public class PersonalStatistics implements Parcelable {

    /**
     * No statistics: every value absent.
     */
    public static final PersonalStatistics EMPTY = new PersonalStatistics();

    private String accountId;
    private String name;
    private String filter;
    /**
     * Integer rather than int: null means the count is absent, which getDashOrString shows as "-",
     * while 0 shows as "0".
     */
    private Integer events;
    private Integer races;
    private String eventsSessions;
    private String raceQualiPractice;
    private Integer wins;
    private Integer podiums;
    private Integer topFives;
    private Integer bestLaps;
    private Integer averagePos;
    private Integer laps;
    private String timeRaced;

    public PersonalStatistics() {
    }

    /**
     * "-" for an absent value, else the number as text.
     */
    public static String getDashOrString(Integer value) {
        // For example, null gives "-", 0 gives "0" and 12 gives "12"; String.valueOf on the boxed
        // Integer yields its decimal digits.
        return value == null ? "-" : String.valueOf(value);
    }

    public String getAccountId() {
        return accountId;
    }

    public String getName() {
        return name;
    }

    public String getFilter() {
        return filter;
    }

    public Integer getEvents() {
        return events;
    }

    public Integer getRaces() {
        return races;
    }

    public String getEventsSessions() {
        return eventsSessions;
    }

    public String getRaceQualiPractice() {
        return raceQualiPractice;
    }

    public Integer getWins() {
        return wins;
    }

    public Integer getPodiums() {
        return podiums;
    }

    public Integer getTopFives() {
        return topFives;
    }

    public Integer getBestLaps() {
        return bestLaps;
    }

    public Integer getAveragePos() {
        return averagePos;
    }

    public Integer getLaps() {
        return laps;
    }

    public String getTimeRaced() {
        return timeRaced;
    }

    /**
     * Reads must follow the order of the writes in writeToParcel.
     */
    protected PersonalStatistics(Parcel in) {
        accountId = in.readString();
        name = in.readString();
        filter = in.readString();
        // Counts must be read with readValue because they are written with writeValue, which
        // stores a type tag before the number, or the null tag alone; reading them with readInt
        // would misalign every later field.
        events = (Integer) in.readValue(Integer.class.getClassLoader());
        races = (Integer) in.readValue(Integer.class.getClassLoader());
        // Strings and counts interleave, and the order here follows writeToParcel exactly rather
        // than grouping by type.
        eventsSessions = in.readString();
        raceQualiPractice = in.readString();
        wins = (Integer) in.readValue(Integer.class.getClassLoader());
        podiums = (Integer) in.readValue(Integer.class.getClassLoader());
        topFives = (Integer) in.readValue(Integer.class.getClassLoader());
        bestLaps = (Integer) in.readValue(Integer.class.getClassLoader());
        averagePos = (Integer) in.readValue(Integer.class.getClassLoader());
        laps = (Integer) in.readValue(Integer.class.getClassLoader());
        timeRaced = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountId);
        dest.writeString(name);
        dest.writeString(filter);
        // writeValue is used for every Integer so that null can be written; writeInt would unbox
        // the value and throw NullPointerException on an absent count.
        dest.writeValue(events);
        dest.writeValue(races);
        dest.writeString(eventsSessions);
        dest.writeString(raceQualiPractice);
        dest.writeValue(wins);
        dest.writeValue(podiums);
        dest.writeValue(topFives);
        dest.writeValue(bestLaps);
        dest.writeValue(averagePos);
        dest.writeValue(laps);
        dest.writeString(timeRaced);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by name; unparcelling always builds a new instance, so an empty
     * statistics that went through a parcel is a different object from EMPTY and must be compared
     * by its values, not by identity.
     */
    public static final Creator<PersonalStatistics> CREATOR = new Creator<PersonalStatistics>() {
        @Override
        public PersonalStatistics createFromParcel(Parcel in) {
            return new PersonalStatistics(in);
        }

        @Override
        public PersonalStatistics[] newArray(int size) {
            return new PersonalStatistics[size];
        }
    };
}
