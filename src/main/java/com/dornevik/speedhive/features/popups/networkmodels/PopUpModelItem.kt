/*
 * Gson-mapped popup definition holding its text, optional call to action, version targets,
 * triggers, recurrence, delay and conditions, plus a key derived from the message.
 */
package com.dornevik.speedhive.features.popups.networkmodels

import com.google.gson.annotations.SerializedName
import java.util.UUID

data class PopUpModelItem(
    @SerializedName("app_details")
    val appDetails: List<AppDetail>?,
    @SerializedName("call_to_action")
    val callToAction: CallToAction?,
    @SerializedName("dismiss_label")
    val dismissLabel: String?,
    @SerializedName("message")
    val message: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("trigger")
    val trigger: List<String>?,
    @SerializedName("recurrence")
    var recurrence: Recurrence? = null,
    @SerializedName("delay_seconds")
    val delaySeconds: Int? = null,
    @SerializedName("conditions")
    val conditions: Map<String, String>? = null,
) {

    /**
     * Name-based UUID hashed from the message bytes, so popups with identical messages share a key
     * whatever their other fields hold.
     */
    fun key() = UUID.nameUUIDFromBytes(message.toByteArray())
}
