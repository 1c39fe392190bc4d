/*
 * Holds one best-lap statistics row that Gson fills from the short JSON keys named on each field;
 * every field may be null.
 */
package com.dornevik.speedhive.models.livetiming

import com.google.gson.annotations.SerializedName

data class StatisticsBestLapResult(
    @SerializedName("no")
    val competitorNumber : String?,

    @SerializedName("nam")
    val competitorFullName : String?,

    @SerializedName("avgSpd")
    val averageSpeed: Double?,

    @SerializedName("lsTm")
    val lastTime: String?,

    @SerializedName("l")
    val lapNumber: Int?,
)
