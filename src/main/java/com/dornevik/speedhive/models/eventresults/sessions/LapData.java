/*
 * Serializable pair of lap summary info and the list of laps it describes.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import java.io.Serializable;
import java.util.List;

public class LapData implements Serializable {

    public LapDataInfo lapDataInfo;

    public List<Lap> laps;
}
