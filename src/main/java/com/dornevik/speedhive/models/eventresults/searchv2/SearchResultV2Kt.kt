package com.dornevik.speedhive.models.eventresults.searchv2

import com.dornevik.speedhive.models.eventresults.search.SearchResult
import com.dornevik.speedhive.models.eventresults.search.SearchResults
import com.dornevik.speedhive.services.api.Type

/**
 * Converts each item to the legacy model in the same order; an empty receiver yields empty
 * results.
 */
fun SearchResultV2.toLegacySearch(): SearchResults {
    val searchResults = SearchResults()

    // Map each item in SearchResultV2 to a SearchResult
    val convertedResults = this.map { item ->
        // Create a new SearchResult instance
        SearchResult().apply {
            date = item.date
            sport = item.sportType
            title = item.name
            cc = item.countryCode
            desc = item.location
            // Type and id are only set for profiles and events; other types keep the defaults
            when (item.entityType) {
                Type.Profiles -> {
                    // Legacy numeric type codes: 2 marks a profile, 0 an event.
                    type = 2
                    accountId = item.entityId
                }
                Type.Events -> {
                    type = 0
                    // toInt throws for a non-numeric or out-of-range id; only a null id falls back
                    // to 0.
                    eventId = item.entityId?.toInt() ?: 0
                }
                else -> {}
            }
        }
    }.toMutableList()

    // Set the converted list to the SearchResults object
    searchResults.results = ArrayList(convertedResults)

    return searchResults
}
