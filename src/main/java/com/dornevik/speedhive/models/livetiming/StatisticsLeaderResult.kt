/*
 * Holds one lap-leader row that Gson fills: the competitor and the first and last lap of their
 * lead, each field nullable.
 */
package com.dornevik.speedhive.models.livetiming

import com.google.gson.annotations.SerializedName

data class StatisticsLeaderResult(
    @SerializedName("no")
    val competitorNumber: String?,

    @SerializedName("nam")
    val competitorFullName: String?,

    @SerializedName("lls")
    val lapNumberLeadStart: Int?,

    @SerializedName("lle")
    val lapNumberLeadEnd: Int?
)
