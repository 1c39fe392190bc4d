/*
 * Serializable view of one Lap with its previous-lap position, best-lap flags and a show-position
 * flag.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;

public class LapDetail implements Serializable {

    public int positionPreviousLap;

    public Lap lap;

    public boolean isPersonalBest;

    public boolean isOverallBest;

    public boolean showPosition;
}
