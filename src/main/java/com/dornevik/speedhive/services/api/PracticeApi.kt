/*
 * Declares the Retrofit GET endpoints for practice activities, their sessions, a user's training
 * activities, and race locations. Most calls are suspend functions that return a nullable body
 * directly, while getTrainingActivities and the deprecated getSessions return RxJava Observables
 * instead. Retrofit leaves a query parameter out of the URL when its value is null. Nullable
 * parameters with null defaults are therefore simply omitted unless the caller supplies them.
 */
package com.dornevik.speedhive.services.api

import com.dornevik.speedhive.models.practice.ActivitiesInfoResponse
import com.dornevik.speedhive.models.practice.ActivityInfo
import com.dornevik.speedhive.models.practice.Location
import com.dornevik.speedhive.models.practice.LocationsResponse
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.SessionList
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Kotlin default values are filled in at the call site and are not null, so they are still sent.
 * For example, getActivity(42) requests api/v1/training/activities/42?chips=false&sessions=false
 * with no order. Likewise, getLocations always sends sportCategory=Motorized unless the caller
 * overrides it.
 */
interface PracticeApi {

    /**
     * Unlike the suspend overload for the same path, this one takes the Authorization and
     * requestId headers explicitly on each call, and its Observable may itself be null.
     */
    @Deprecated("")
    @GET("api/v1/training/activities/{id}/sessions")
    fun getSessions(@Header("Authorization") authorization: String?,
                    @Header("requestId") requestId: String?,
                    @Path("id") activityId: Long,
                    @Query("numlaps") numberOfLaps: Int?): Observable<SessionList?>?

    @GET("api/v1/training/activities/{id}/sessions")
    suspend fun getSessions(@Path("id") activityId: Long,
                    @Query("numlaps") numberOfLaps: Int?): SessionList?

    @GET("api/v1/training/activities/{id}")
    suspend fun getActivity(@Path("id") activityId: Long,
                    @Query("chips") includeChipInformation: Boolean = false,
                    @Query("sessions") includeSessionMetaData: Boolean = false,
                    @Query("order") order: String? = null): PracticeActivity?

    @GET("api/v1/accounts/{userId}/training/activities")
    fun getTrainingActivities(
            @Path("userId") userId: String?,
            @Query("count") count: Int? = null,
            @Query("offset") offset: Int? = null): Observable<ActivityInfo?>?

    @GET("api/v1/locations/{id}/activities")
    suspend fun getActivities(
            @Path("id") locationId: Int,
            @Query("year") year: Int? = null,
            @Query("sport") sport: String? = null,
            @Query("count") count: Int? = null,
            @Query("offset") offset: Int? = null,
            @Query("order") order: String? = null): ActivitiesInfoResponse?

    @GET("api/v1/locations")
    suspend fun getLocations(@Query("sportCategory") sportCategory: String = "Motorized",
                     @Query("sport") sport: String,
                     @Query("country") country: String,
                     @Query("status") status: String): LocationsResponse?

    @GET("api/v1/locations/{id}")
    suspend fun getLocation(@Path("id") locationId: Int): Location?
}
