package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.eventresults.Announcements;
import com.dornevik.speedhive.models.eventresults.Event;
import com.dornevik.speedhive.models.eventresults.Session;
import com.dornevik.speedhive.models.eventresults.sessions.Classifications;
import com.dornevik.speedhive.models.eventresults.sessions.LapChart;
import com.dornevik.speedhive.models.eventresults.sessions.LapData;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Speedhive Event Results Api
 */
public interface EventResultsApi {
    /**
     * Get a list of events
     *
     * @param count
     */
    @GET("eventresults/events")
    Object getEvents(@Query("sportCategory") String sportCategory,
                     @Query("sport") String sport,
                     @Query("country") String country,
                     @Query("count") int count,
                     @Query("offset") int offset,
                     @Query("startDate") String startDate,
                     @Query("endDate") String endDate,
                     Continuation<? super List<? extends Event>> object);

    /**
     * Get a list of events where a specific profile has results
     *
     * @param userId
     * @param count
     * @return list of the events where a profile has results
     */
    @GET("eventresults/accounts/{userId}/events")
    Observable<ArrayList<Event>> getPersonalResults(@Path("userId") String userId,
                                                    @Query("count") int count,
                                                    @Query("offset") int offset,
                                                    @Query("sportCategory") String sportCategory);

    /**
     * Get one event
     *
     * @param eventId
     * @return {@link Event} that contains all information about the specific event
     */
    @GET("eventresults/events/{eventId}")
    Observable<Event> getEvent(@Path("eventId") int eventId,
                               @Query("guid") String userId,
                               @Query("sessions") boolean sessions);

    /**
     * Get one session
     *
     * @param sessionid
     * @return {@link Session} that contains all the information about a session and its participants
     */
    @GET("eventresults/sessions/{sessionId}")
    Observable<Session> getSession(@Path("sessionId") int sessionid);

    /**
     * Get a classification of a session
     *
     * @param sessionId id of the session
     * @return {@link Classifications}
     */
    @GET("eventresults/sessions/{sessionId}/classification")
    Observable<Classifications> getClassifications(@Path("sessionId") int sessionId);

    /**
     * Get a LapChart of a session
     *
     * @param sessionId id of the session
     * @return {@link LapChart}
     */
    @GET("eventresults/sessions/{sessionId}/lapchart")
    Observable<LapChart> getLapChart(@Path("sessionId") int sessionId);

    /**
     * Get  LapData of a session
     *
     * @param sessionId id of the session
     * @return {@link LapData}
     */
    @GET("eventresults/sessions/{sessionId}/lapdata/{finishPosition}/laps")
    Observable<LapData> getLapData(@Path("sessionId") int sessionId,
                                   @Path("finishPosition") int finishPosition);

    /**
     * Get announcements of a session
     *
     * @param sessionId id of the session
     */
    @GET("eventresults/sessions/{sessionId}/announcements")
    Object getAnnouncements(@Path("sessionId") int sessionId, Continuation<? super Announcements> object);
}
