/*
 * Push payload about an event or live-timing session, read by Gson from short JSON keys such as
 * "en" and "lteid" into readable fields, including lists of friend ids and friend names.
 */
package com.dornevik.speedhive.models.push;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EventNotification {

    @SerializedName("uid")
    public String accountId;

    @SerializedName("en")
    public String eventName;

    /**
     * Primitive int, so an absent "eid" key leaves 0 rather than null.
     */
    @SerializedName("eid")
    public int eventId;

    @SerializedName("sn")
    public String sessionName;

    @SerializedName("tx")
    public String transponder;

    @SerializedName("lteid")
    public String liveTimingEventId;

    @SerializedName("ltsid")
    public String liveTimingSessionId;

    @SerializedName("fids")
    public List<String> friendIds;

    @SerializedName("fnams")
    public List<String> friendNames;
}
