package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.practice.ActivitiesInfoResponse
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.LocationsResponse
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.SessionList
import com.dornevik.speedhive.services.api.PracticeApi

class PracticeRepositoryImpl(private val api: PracticeApi): PracticeRepository {
    /**
     * Holds only the locations from the latest successful getLocations call.
     */
    private val locationsMap = mutableMapOf<Int, Location>()

    override suspend fun getLocations(
        name: String?,
        city: String?,
        country: String?
    ): LocationsResponse {
        val response = api.getLocations(
            categoryName = "motorized",
            locationName = name,
            city = city,
            country = country
        )
        // Cleared before refilling, so locations from an earlier search are no longer served. If
        // the call throws, the old map stays.
        locationsMap.clear()

        response.locations.forEach {
            locationsMap[it.id] = it
        }

        return response
    }

    override suspend fun getLocationById(id: Int): Location {
        val location = locationsMap[id]

        return if (location == null) {
            // Results fetched by id are not stored, so repeated misses call the API again.
            api.getLocation(id)
        } else {
            location
        }
    }

    override suspend fun getActivities(
        id: Int,
        pageIndex: Int?,
        search: String?,
        pageSize: Int?,
        offset: Int?
    ) = api.getActivities(
        locationId = id,
        pageIndex = pageIndex,
        search = search,
        pageSize = pageSize,
        offset = offset
    )

    override suspend fun getSessions(id: Long, count: Int?) = api.getSessions(id, count)

    override suspend fun getActivity(id: Long) = api.getActivity(id)
}
