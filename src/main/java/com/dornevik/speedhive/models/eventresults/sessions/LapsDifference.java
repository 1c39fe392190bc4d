/*
 * Serializable gap given as a time string and a lap count.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;

public class LapsDifference implements Serializable {

    public String time;

    public int laps;
}
