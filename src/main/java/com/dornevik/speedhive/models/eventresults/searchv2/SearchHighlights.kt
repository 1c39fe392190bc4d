/*
 * Gson model of the highlighted name fragments attached to a search hit.
 */
package com.dornevik.speedhive.models.eventresults.searchv2

import com.google.gson.annotations.SerializedName

data class SearchHighlights(
    @SerializedName("name")
    val name: List<String>?
)
