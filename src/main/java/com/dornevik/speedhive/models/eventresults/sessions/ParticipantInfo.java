/*
 * Holds one participant's entry in a session result, filled by Gson from JSON where the key
 * "class" lands in className, and Java-serializable.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.utils.StringUtils;

import java.io.Serializable;

public class ParticipantInfo implements Serializable {
    public String transponder;
    public String name;
    public String startNr;
    public int startPos;
    @SerializedName("class")
    public String className;
    public String userId;

    public int classFinishPos;
    public int fieldFinishPos;
    
    /**
     * Returns userId trimmed of surrounding whitespace, or an empty string when
     * StringUtils.isEmpty flags it.
     */
    public String getUserId(){
        if(!StringUtils.isEmpty(userId)){
            return userId.trim();
        }
        return "";
    }
}
