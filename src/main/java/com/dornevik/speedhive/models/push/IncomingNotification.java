/*
 * Outer push message holding a type, a message text, and a JSON string kept unparsed for a
 * separate read.
 */
package com.dornevik.speedhive.models.push;

import com.google.gson.annotations.SerializedName;

public class IncomingNotification {

    @SerializedName("type")
    public NotificationType type;

    @SerializedName("json")
    public String json;

    @SerializedName("message")
    public String message;
}
