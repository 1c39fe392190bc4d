/*
 * Declares the live-timing SignalR operations: three subscribe calls, each paired with an
 * unsubscribe, plus disconnect. Classification and session subscriptions are keyed by a stableId
 * that the matching unsubscribe takes again, while event subscriptions take no id.
 */
package com.dornevik.speedhive.services.signalr;

import com.dornevik.speedhive.models.livetiming.Announcement;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.models.livetiming.Results;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.livetiming.Statistics;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

public interface LiveTimingSignalRService {

    void disconnect();

    /**
     * Takes one callback per update kind; onSession and onSessionSwitch both receive Session
     * values, so a caller tells them apart only by which parameter each callback is passed in.
     */
    void subscribeLiveClassification(
            String stableId,
            RunnableThrowsException1<Session> onSession,
            RunnableThrowsException1<Results> onResults,
            RunnableThrowsException1<Announcement> onAnnouncement,
            RunnableThrowsException1<Statistics> onStatistics,
            RunnableThrowsException1<Session> onSessionSwitch
    );

    void subscribeLiveSessions(
            String stableId,
            RunnableThrowsException1<Session> onSessionAddedOrUpdated,
            RunnableThrowsException1<Session> onSessionSwitch
    );

    /**
     * Live events added or updated on the hub.
     */
    void subscribeLiveEvents(RunnableThrowsException1<Event> onEventAddedOrUpdated);

    void unsubscribeLiveEvents();

    void unsubscribeLiveClassification(String stableId);

    void unsubscribeLiveSessions(String stableId);
}
