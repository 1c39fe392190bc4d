/*
 * Retrofit endpoints for live timing, each returning an Observable: event lists, one event with
 * its sessions, per-session data, statistics, competitor results and announcements, and an event
 * track map. Every id is a String placed in a path segment, so a null id fails before any request
 * is sent.
 */
package com.dornevik.speedhive.services.api;

import com.dornevik.speedhive.models.livetiming.Announcements;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.models.livetiming.Events;
import com.dornevik.speedhive.models.livetiming.Results;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.livetiming.Statistics;
import com.dornevik.speedhive.models.livetiming.TrackMap;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveTimingApi {
    /**
     * Filtered list: null sport, countrycode or recent values are dropped from the query, so three
     * nulls request plain events.
     */
    @GET("events")
    Observable<Events> getEvents(@Query("sport") String sport,
                                 @Query("countrycode") String country,
                                 @Query("recent") String recent);

    /**
     * Overload on the same events route, filtered only by username.
     */
    @GET("events")
    Observable<Events> getEvents(@Query("username") String username);

    /**
     * sessions=true is fixed in the relative URL, so every call sends it.
     */
    @GET("events/{eventId}?sessions=true")
    Observable<Event> getEvent(@Path("eventId") String eventId);

    @GET("events/{eventId}/sessions/{sessionId}/data")
    Observable<Session> getSession(@Path("eventId") String eventId, @Path("sessionId") String sessionId);

    @GET("events/{eventId}/sessions/{sessionId}/stats")
    Observable<Statistics> getStats(@Path("eventId") String eventId, @Path("sessionId") String sessionId);

    /**
     * All three ids fill path segments in the order event, session, competitor.
     */
    @GET("events/{eventId}/sessions/{sessionId}/competitor/{competitorId}")
    Observable<Results> getCompetitorResults(@Path("eventId") String eventId, @Path("sessionId") String sessionId, @Path("competitorId") String competitorId);

    @GET("events/{eventId}/sessions/{sessionId}/announcements")
    Observable<Announcements> getAnnouncements(@Path("eventId") String eventId, @Path("sessionId") String sessionId);

    @GET("events/{eventId}/trackmap")
    Observable<TrackMap> getTrackMap(@Path("eventId") String eventId);
}
