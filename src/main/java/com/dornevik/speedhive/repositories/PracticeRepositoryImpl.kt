/*
 * Wraps PracticeApi calls and turns a null result into an IllegalArgumentException through
 * requireNotNull. getLocations also refills an in-memory map of locations by id. getLocationById
 * reads that map before falling back to the API, so the map is only as fresh as the last
 * getLocations call.
 */
package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.practice.ActivitiesInfoResponse
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.LocationsResponse
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.SessionList
import com.dornevik.speedhive.services.api.PracticeApi

class PracticeRepositoryImpl(private val api: PracticeApi): PracticeRepository {
    private val locationsMap = mutableMapOf<Int, Location>()

    override suspend fun getLocations(
        sport: String,
        country: String,
        status: String
    ): LocationsResponse {
        val response = requireNotNull(
            api.getLocations(
                sport = sport,
                country = country,
                status = status
            )
        )
        // Clearing first means the map holds only the latest list's locations. If the list has a
        // duplicate id, the last one is kept.
        locationsMap.clear()

        response.locations.forEach {
            locationsMap[it.id] = it
        }

        return response
    }

    override suspend fun getLocationById(id: Int): Location {
        val location = locationsMap[id]

        return if (location == null) {
            // A fetched location isn't added to the map, so repeated misses for one id each call
            // the API.
            requireNotNull(api.getLocation(id))
        } else {
            location
        }
    }

    override suspend fun getActivities(
        id: Int,
        year: Int?,
        limit: Int?,
        offset: Int?
    ) = requireNotNull(
        api.getActivities(
            locationId = id,
            year = year,
            count = limit,
            offset = offset
        )
    )

    override suspend fun getSessions(id: Long, count: Int?) = requireNotNull(api.getSessions(id, count))

    override suspend fun getActivity(id: Long) = requireNotNull(api.getActivity(id))
}
