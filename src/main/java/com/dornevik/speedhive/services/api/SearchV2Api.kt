/*
 * Declares the Retrofit search endpoint, which returns a SearchResultV2 for a term within a
 * category.
 */
package com.dornevik.speedhive.services.api

import com.dornevik.speedhive.models.eventresults.searchv2.SearchResultV2
import retrofit2.http.GET
import retrofit2.http.Query

interface SearchV2Api {

    /**
     * The term and category are always sent, while sport, type, country, count and offset drop out
     * of the URL when null.
     */
    @GET("api/search")
    suspend fun search(@Query("term") query: String,
               @Query("category") category: String,
               @Query("sport") sport: String? = null,
               @Query("type") type: String? = null,
               @Query("country") country: String? = null,
               @Query("count") count: Int? = null,
               @Query("offset") offset: Int? = null): SearchResultV2?

}
