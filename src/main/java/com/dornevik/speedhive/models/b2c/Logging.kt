/*
 * Gson model of MSAL logging settings: the log level and whether logcat output and PII logging are
 * on.
 */
package com.dornevik.speedhive.models.b2c

import com.google.gson.annotations.SerializedName

data class Logging(
    @SerializedName("log_level")
    val logLevel: String?,
    @SerializedName("logcat_enabled")
    val logcatEnabled: Boolean?,
    @SerializedName("pii_enabled")
    val piiEnabled: Boolean?
)
