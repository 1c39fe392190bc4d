/*
 * Groups the live timing enums, each constant bound through Gson's @SerializedName to the numeric
 * string code the JSON carries, so "0" decodes to the first constant of each type.
 */
package com.dornevik.speedhive.models.livetiming;

import com.google.gson.annotations.SerializedName;

public class Enums {

    /**
     * Codes run 0 to 6 in declaration order, so each code equals the constant's ordinal, which
     * Event writes when it parcels the flag.
     */
    public enum FlagStatus {
        @SerializedName("0") Green,
        @SerializedName("1") Yellow,
        @SerializedName("2") Red,
        @SerializedName("3") Finish,
        @SerializedName("4") Stop,
        @SerializedName("5") Purple,
        @SerializedName("6") Unknown
    }

    public enum SessionType {
        @SerializedName("0") Race,
        @SerializedName("1") Practice,
        @SerializedName("2") Qualifying
    }

    public enum HealthIssue {
        @SerializedName("0") NoFlag,
        @SerializedName("1") PurpleFlag,
        @SerializedName("2") MissingCompetitorNames,
        @SerializedName("3") TrackName,
        @SerializedName("4") SessionName,
        @SerializedName("5") NoPassings,
        @SerializedName("6") Idle
    }

    /**
     * Codes 0 to 13. When Gson meets a code that is not listed, it leaves the field null.
     */
    public enum Marker {

        @SerializedName("0") None,
        @SerializedName("1") InCurrentLap,
        @SerializedName("2") MissedOneLap,
        @SerializedName("3") MissedSeveralLaps,
        @SerializedName("4") BetterRanking,
        @SerializedName("5") WorseRanking,
        @SerializedName("6") Finished,
        @SerializedName("7") StartFinishPit,
        @SerializedName("8") DNS,
        @SerializedName("9") DNF,
        @SerializedName("10") DQ,
        @SerializedName("11") PitIn,
        @SerializedName("12") ExitingPit,
        @SerializedName("13") Garage
    }

    public enum ResultsType {
        @SerializedName("0") Full,
        @SerializedName("1") Partial,
        @SerializedName("2") Trigger
    }

    /**
     * Event parcels this value by ordinal and reads it back with values()[ordinal], so the
     * declaration order is part of the parcel format.
     */
    public enum PaymentType {
        @SerializedName("0") Free,
        @SerializedName("1") Basic,
        @SerializedName("2") Premium,
        @SerializedName("3") Trial
    }
}
