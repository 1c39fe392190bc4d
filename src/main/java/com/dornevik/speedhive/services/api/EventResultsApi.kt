/*
 * Retrofit definitions for the event results endpoints: event lists, one event, a user's personal
 * results, and per-session session info, classification, lap chart, lap data and announcements.
 * Event lists and announcements are suspend functions, while the rest return RxJava Observables,
 * so callers must subscribe rather than await them.
 */
package com.dornevik.speedhive.services.api

import com.dornevik.speedhive.models.eventresults.Announcements
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.models.eventresults.sessions.LapChart
import com.dornevik.speedhive.models.eventresults.sessions.LapData
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Speedhive Event Results Api
 */
interface EventResultsApi {
    /**
     * Get a list of events
     */
    @GET("eventresults/events")
    suspend fun getEvents(
        @Query("sportCategory") sportCategory: String?,
        @Query("sport") sport: String?,
        @Query("country") country: String?,
        @Query("count") count: Int,
        @Query("offset") offset: Int,
        @Query("startDate") startDate: String?,
        @Query("endDate") endDate: String?,
    ): List<Event>

    /**
     * The Kotlin parameter names differ from the keys sent: size goes out as count, from as offset
     * and activityType as sportCategory.
     */
    @GET("eventresults/accounts/{userId}/events")
    fun getPersonalResults(
        @Path("userId") userId: String?,
        @Query("count") size: Int,
        @Query("offset") from: Int,
        @Query("sportCategory") activityType: String?,
    ): Observable<ArrayList<Event>>

    /**
     * userId is sent as the guid query value, and sessions as a true or false query value.
     */
    @GET("eventresults/events/{eventId}")
    fun getEvent(
        @Path("eventId") eventId: Int,
        @Query("guid") userId: String?,
        @Query("sessions") sessions: Boolean,
    ): Observable<Event>

    @GET("eventresults/sessions/{sessionId}")
    fun getSession(@Path("sessionId") sessionid: Int): Observable<Session>

    @GET("eventresults/sessions/{sessionId}/classification")
    fun getClassifications(@Path("sessionId") sessionId: Int): Observable<Classifications>

    @GET("eventresults/sessions/{sessionId}/lapchart")
    fun getLapChart(@Path("sessionId") sessionId: Int): Observable<LapChart>

    /**
     * Both ids are path segments, so the laps are addressed by finish position within the session,
     * for example session 12 and position 3 give sessions/12/lapdata/3/laps.
     */
    @GET("eventresults/sessions/{sessionId}/lapdata/{finishPosition}/laps")
    fun getLapData(
        @Path("sessionId") sessionId: Int,
        @Path("finishPosition") finishPosition: Int,
    ): Observable<LapData>

    @GET("eventresults/sessions/{sessionId}/announcements")
    suspend fun getAnnouncements(@Path("sessionId") sessionId: Int): Announcements
}
