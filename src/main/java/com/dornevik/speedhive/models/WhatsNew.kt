/*
 * Holds the list of strings Gson reads from the "whatsNew" JSON key.
 */
package com.dornevik.speedhive.models

import com.google.gson.annotations.SerializedName

data class WhatsNew(
    @SerializedName("whatsNew")
    val whatsNew: ArrayList<String>
)
