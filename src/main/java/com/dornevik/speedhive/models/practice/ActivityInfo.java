package com.dornevik.speedhive.models.practice;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A page of a user's practice activities.
 */
public class ActivityInfo {
    @SerializedName("activities")
    public ArrayList<PracticeActivity> activities;

    public ActivityInfo() {
    }
}
