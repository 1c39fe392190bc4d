/*
 * Serializable lap-versus-field values: three LapsDifference gaps, the leader's lap number and a
 * position.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;

public class FieldComparison implements Serializable {

    public LapsDifference diff;

    public LapsDifference gapAhead;

    public LapsDifference gapBehind;

    public int leaderLap;

    public int position;
}
