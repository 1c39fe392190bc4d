/*
 * Runs searches through SearchV2Api on the IO dispatcher and offers them two ways: as a suspend
 * call returning SearchResultV2, or as an RxJava Observable in the older SearchResults shape. The
 * legacy path wraps the suspend search in runBlocking inside fromCallable, then converts the
 * result with toLegacySearch.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.models.eventresults.search.SearchResults
import com.dornevik.speedhive.models.eventresults.searchv2.SearchResultV2
import com.dornevik.speedhive.models.eventresults.searchv2.toLegacySearch
import com.dornevik.speedhive.services.api.SearchV2Api
import com.dornevik.speedhive.services.api.Type
import io.reactivex.Observable
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SearchV2RepositoryImpl(
    private val searchV2Api: SearchV2Api,
    private val dispatchers: DispatcherProvider
) : SearchV2Repository {

    override suspend fun search(
        query: String,
        type: Type?,
        sport: Sport?,
        country: Country?,
    ): SearchResultV2 = withContext(dispatchers.io) {
        // Every search sends the fixed category "Motorized". A null response makes requireNotNull
        // throw IllegalArgumentException, so callers never receive null.
        requireNotNull(
            searchV2Api.search(
                query = query,
                category = "Motorized",
                sport = sport?.apiName,
                type = type?.name,
                country = country?.alpha2
            )
        )
    }

    override fun legacySearch(
        query: String,
        type: Type?,
        sport: Sport?,
        country: Country?,
    ): Observable<SearchResults> {
        return Observable.fromCallable {
            // runBlocking holds the subscribing thread until the search ends, while withContext in
            // search still moves the request onto dispatchers.io.
            runBlocking {
                search(query, type, sport, country)
            }
        }.map { it.toLegacySearch() }
    }
}
