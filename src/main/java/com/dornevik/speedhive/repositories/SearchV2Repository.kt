/*
 * Declares two searches over the same query and optional filters. legacySearch returns an RxJava
 * Observable of SearchResults, while search suspends and returns a SearchResultV2.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.search.SearchResults
import com.dornevik.speedhive.models.eventresults.searchv2.SearchResultV2
import com.dornevik.speedhive.services.api.Type
import io.reactivex.Observable

interface SearchV2Repository {
    fun legacySearch(
        query: String,
        type: Type? = null,
        sport: Sport? = null,
        country: Country? = null
    ): Observable<SearchResults>


    /**
     * Callers must call this from a coroutine or another suspend function.
     */
    suspend fun search(
        query: String,
        type: Type? = null,
        sport: Sport? = null,
        country: Country? = null
    ): SearchResultV2
}
