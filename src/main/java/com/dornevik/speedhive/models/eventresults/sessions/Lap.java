/*
 * One lap's Serializable data: time, speed, pit flag, status strings, string differences to the
 * best and last lap, and a FieldComparison.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;
import java.util.List;

public class Lap implements Serializable {

    public String diffWithBestLap;

    public String diffWithLastLap;

    public FieldComparison fieldComparison;

    public boolean inPit;

    public int lapNr;

    public String lapTime;

    public List<String> status;

    public double speed;
}
