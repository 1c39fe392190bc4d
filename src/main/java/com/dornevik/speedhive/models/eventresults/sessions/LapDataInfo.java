/*
 * Serializable summary for a participant's lap list: session id, classification type, participant
 * info and lap counts.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;

public class LapDataInfo implements Serializable {

    public String classificationType;

    public int sessionId;

    public ParticipantInfo participantInfo;

    public int lapsDriven;

    public int lapCount;

    public int firstLapNr;
}
