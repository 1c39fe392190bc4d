package com.dornevik.speedhive.repositories

import com.dornevik.speedhive.models.practice.ActivitiesInfoResponse
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.LocationsResponse
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.SessionList

/**
 * Suspending access to practice locations, activities and sessions. Optional arguments default to
 * null and are then left out of the request.
 */
interface PracticeRepository {
    suspend fun getLocations(sport: String, country: String, status: String): LocationsResponse
    suspend fun getLocationById(id: Int): Location
    suspend fun getActivities(
        id: Int,
        year: Int? = null,
        limit: Int? = null,
        offset: Int? = null
    ): ActivitiesInfoResponse

    /**
     * Session and activity ids are Long, while location ids are Int.
     */
    suspend fun getSessions(id: Long, count: Int? = null): SessionList
    suspend fun getActivity(id: Long): PracticeActivity
}
