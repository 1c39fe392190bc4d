package com.dornevik.speedhive.models.livetiming;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A leaderboard update of a live session: the whole leaderboard (Full), the changed rows
 * (Partial) or only a request to reload the session (Trigger), with the result columns when they
 * changed.
 */
public class Results {
    @SerializedName("type")
    public Enums.ResultsType type = Enums.ResultsType.Full;

    @SerializedName("resultconfig")
    public ResultConfig resultConfig;

    @SerializedName("l")
    public ArrayList<Result> leaderboard = new ArrayList<>();

    public Results() {
    }
}
