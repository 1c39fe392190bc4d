/*
 * Serializable list of laps tagged with a session id and a position.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;
import java.util.List;

public class LapTimes implements Serializable {

    public int sessionId;

    public int position;

    public List<Lap> laps;
}
