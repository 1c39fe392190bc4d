/*
 * Gson model of one search hit, holding the matched entity's identifiers, descriptive fields,
 * relevance score and highlights. Every field is nullable, so a key missing from the JSON leaves
 * that field null instead of failing the parse.
 */
package com.dornevik.speedhive.models.eventresults.searchv2

import com.google.gson.annotations.SerializedName
import com.dornevik.speedhive.services.api.Type

data class SearchResultV2Item(
    @SerializedName("countryCode")
    val countryCode: String?,
    @SerializedName("date")
    val date: String?,
    @SerializedName("entityId")
    val entityId: String?,
    @SerializedName("entityType")
    val entityType: Type?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("nickName")
    val nickName: String?,
    @SerializedName("organizer")
    val organizer: String?,
    @SerializedName("@search.highlights")
    val searchHighlights: SearchHighlights?,
    @SerializedName("@search.score")
    val searchScore: Double?,
    @SerializedName("sportType")
    val sportType: String?
)
