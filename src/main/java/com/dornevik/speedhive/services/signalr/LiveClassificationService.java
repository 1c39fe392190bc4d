package com.dornevik.speedhive.services.signalr;

import android.os.SystemClock;

import com.dornevik.speedhive.features.live.classification.settings.LiveSetting;
import com.dornevik.speedhive.helpers.DateHelper;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.livetiming.Announcement;
import com.dornevik.speedhive.models.livetiming.Enums;
import com.dornevik.speedhive.models.livetiming.Event;
import com.dornevik.speedhive.models.livetiming.Result;
import com.dornevik.speedhive.models.livetiming.ResultConfig;
import com.dornevik.speedhive.models.livetiming.Session;
import com.dornevik.speedhive.models.livetiming.Statistics;
import com.dornevik.speedhive.utils.CountUpTimer;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.StringUtils;
import com.dornevik.speedhive.utils.reactive.RxUtils;
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Class for controlling the Live Classification screen. Connects the classification screen and the
 * SignalR services. Manages the ordering of the leaderboard.
 */
public class LiveClassificationService {

    /**
     * The holder class is loaded only on the first getInstance call, and the JVM's class
     * initialisation creates exactly one instance without explicit locking.
     */
    private static class LazyHolder {
        static final LiveClassificationService INSTANCE = new LiveClassificationService();
    }

    public static LiveClassificationService getInstance() {
        return LazyHolder.INSTANCE;
    }

    /**
     * This is the progress ticker period in milliseconds, used for both its initial delay and its
     * interval.
     */
    private final int timerDelay = 1000;

    private LiveTimingSignalRService liveTimingSignalRService;

    public boolean hasImageOverlay = false;
    public boolean enableSpeakLiveInfo = false;

    private Event currentEvent = new Event();
    private Result currentResult = new Result();

    private Statistics statistics;
    private Session session;
    private ArrayList<Result> leaderboard;
    private ArrayList<Result> flatClassLeaderboard;
    private HashMap<String, ArrayList<Result>> classLeaderboard;
    private ArrayList<String> classNamesForSettings;
    private ArrayList<Announcement> announcements;

    private ArrayList<RunnableThrowsException1<ArrayList<Result>>> leaderboardUpdatedCallbacks;
    private ArrayList<RunnableThrowsException1<Session>> sessionUpdatedCallbacks;
    private ArrayList<RunnableThrowsException1<String>> raceTimeUpdatedCallbacks;
    private ArrayList<RunnableThrowsException1<ArrayList<Announcement>>> announcementsUpdatedCallbacks;
    private ArrayList<RunnableThrowsException1<Statistics>> statsUpdatedCallbacks;
    private ArrayList<RunnableThrowsException1<Session>> sessionSwitchedCallbacks;

    private ResultConfig resultConfig;
    private CountUpTimer countUpTimer;
    private Timer progressBarTimer;
    private Disposable timerDisposable;
    private Disposable getSession;

    private ArrayList<LiveSetting> settings;
    private LiveSetting byClassSetting;

    private long raceTimeMillis;
    private String raceTime;
    String connectedEventId;
    String connectedSessionId;

    private final String ALL_CLASSES = "All Classes";
    private final String UNNAMED_CLASS = "Unnamed Class";

    private Comparator<Result> positionComparator;

    private void clearSettings() {
        // This changes the LiveSetting object currently held, which may be the instance a caller
        // passed to setByClassSetting.
        byClassSetting.selected = false;
        settings = new ArrayList<>();
    }

    /**
     * Class constructor
     */
    private LiveClassificationService() {
        // Every collection starts non-null, so callbacks added before any load receive empty data
        // rather than null.
        liveTimingSignalRService = KoinBridge.INSTANCE.getLiveTimingSignalRService();
        session = new Session();
        leaderboard = new ArrayList<>();
        flatClassLeaderboard = new ArrayList<>();
        classLeaderboard = new HashMap<>();
        classNamesForSettings = new ArrayList<>();
        announcements = new ArrayList<>();
        leaderboardUpdatedCallbacks = new ArrayList<>();
        sessionUpdatedCallbacks = new ArrayList<>();
        raceTimeUpdatedCallbacks = new ArrayList<>();
        announcementsUpdatedCallbacks = new ArrayList<>();
        statsUpdatedCallbacks = new ArrayList<>();
        sessionSwitchedCallbacks = new ArrayList<>();
        settings = new ArrayList<>();
        byClassSetting = new LiveSetting("Display By Class", false);
        raceTimeMillis = 0;
        raceTime = "";
        connectedEventId = "";
        connectedSessionId = "";

        positionComparator = new Comparator<Result>() {
            @Override
            public int compare(Result result1, Result result2) {
                return result1.leaderboardPosition - result2.leaderboardPosition;
            }
        };
    }

    /**
     * Subscribe on a session to retrieve data needed.
     * @param eventId The ID of the event.
     * @param sessionId The ID of the session
     */
    public void subscribe(final String eventId, final String sessionId) {
        loadData(eventId, sessionId);
    }

    /**
     * Call the live timing api to get the current data required for filling the screen.
     * @param eventId The ID of the event we want to get the data for.
     * @param sessionId The ID of the session we want to go the data for.
     */
    private void loadData(final String eventId, final String sessionId) {
        // The ids are stored before any request starts, so they describe the requested session
        // even while loading or after a failure.
        connectedEventId = eventId;
        connectedSessionId = sessionId;
        //Load all previous announcements for this session.
        final KoinBridge koinBridge = KoinBridge.INSTANCE;
        // The three requests run independently, and their results may arrive in any order. Only
        // the session request is kept in getSession so unsubscribe can dispose it.
        koinBridge.getLiveTimingApi().getAnnouncements(eventId, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        loadedAnnouncements -> {
                            if (loadedAnnouncements != null) {
                                // The loaded list replaces what is held (each fresh start loads
                                // again); the same instance is kept, since the callbacks hold it.
                                announcements.clear();
                                for (Announcement ann : loadedAnnouncements.getAnnouncements()) {
                                    processAnnouncement(ann);
                                }
                            }
                        },
                        throwable -> processAnnouncement(null)
                );
        //Load the current statistics.
        koinBridge.getLiveTimingApi().getStats(eventId, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> processStatistics(result),
                        throwable -> processStatistics(null)
                );
        //Load the current session.
        getSession = koinBridge.getLiveTimingApi().getSession(eventId, sessionId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        result -> onNextSession(result),
                        throwable -> onErrorSession(throwable),
                        () -> onCompleteSession(eventId, sessionId)
                );
    }

    /**
     * Process the session loaded from the API.
     * @param sessionResult The retrieved session from the API.
     */
    private void onNextSession(Session sessionResult) {
        session = sessionResult;
        processSession(session);

        // This runs before processLeaderboard. On a first load no previous results exist to
        // overwrite these start values, so they survive the merge.
        setInitialProgressBarsAndMarchingAnts(session.leaderboard);
        if (session.resultConfig != null) {
            setCurrentResultConfig(session.resultConfig);
        }

        // Settings are built after this call because initSettings reads the classNamesForSettings
        // it fills.
        processLeaderboard(session.leaderboard);

        // Settings are generated only when none exist yet, for example from persistence, and only
        // when by-class display is on.
        if (settings.size() == 0) {
            if (byClassSetting.selected) {
                settings = initSettings();
                EventBus.getDefault().post(settings);
            }
        }
    }

    /**
     * Load an empty leaderboard in case there's an error reading the session data.
     * @param t The raised exception.
     */
    private void onErrorSession(Throwable t) {
        try {
            // Any failure while clearing is swallowed so the settings below are still built and
            // posted.
            processLeaderboard(new ArrayList<Result>());
        } catch (Exception ex) {

        }
        // processLeaderboard has just emptied classNamesForSettings, so this list holds only "All
        // Classes".
        settings = initSettings();
        EventBus.getDefault().post(settings);
    }

    /**
     * When the session request has completed, subscribe to the SignalR service for active sessions.
     * @param eventId The ID of the event we want to get the data for.
     * @param sessionId The ID of the session we want to go the data for.
     */
    private void onCompleteSession(final String eventId, final String sessionId) {
        // Only Purple, Green, Yellow and Red sessions get live SignalR updates and the progress
        // ticker. Any other flag leaves the loaded data as a static snapshot.
        if (session.flag == null) {
            return;
        }
        switch (session.flag) {
            case Purple:
            case Green:
            case Yellow:
            case Red:
                subscribeSignalR(eventId, sessionId);
                //Setup timers for progress bars and marching ants.
                if (timerDisposable != null) {
                    // Any earlier ticker is disposed first. Two tickers would each add
                    // increaseValue every second and double the progress speed.
                    timerDisposable.dispose();
                }
                timerDisposable =
                        Observable.interval(timerDelay, timerDelay, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                                .subscribe(t -> {
                                    try {
                                        if (leaderboard != null) {
                                            for (Result result : leaderboard) {
                                                if (result != null) {
                                                    // Each tick adds increaseValue once per timerDelay.
                                                    // For example, an increase of 2.5 raises progress by
                                                    // 10 over four seconds.
                                                    result.progress += result.increaseValue;
                                                }
                                            }
                                            leaderboardUpdated(getLeaderboard());
                                        }
                                    } catch (Exception ex) {
                                        AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                                    }
                                });
                break;
        }
    }

    /**
     * Subscribe with the SignalR client.
     * @param eventId The ID of the event we want to get the data for.
     * @param sessionId The ID of the session we want to go the data for.
     */
    private void subscribeSignalR(final String eventId, final String sessionId) {
        try {
            liveTimingSignalRService.subscribeLiveClassification(sessionId, newSession -> {

                    String id = newSession.id;
                    session = newSession;
                    processSession(session);

                }, interim -> {

                    String type = interim.type.name();
                    //Process result config.
                    if (interim.resultConfig != null) {
                        setCurrentResultConfig(interim.resultConfig);
                    }

                    //Process leaderboard.
                    switch (interim.type) {
                        // A full update replaces the session leaderboard outright. Carried-over
                        // state still comes from the previous leaderboard inside
                        // processLeaderboard.
                        case Full:
                            //Insert or update the full leaderboard.
                            session.leaderboard = interim.leaderboard;
                            processLeaderboard(session.leaderboard);
                            break;
                        case Partial:
                            //Replace the partial leaderboard.
                            String size = String.valueOf(interim.leaderboard.size());
                            // The partial merge works on a shallow copy, so this.leaderboard keeps
                            // its old entries. processLeaderboard still needs those entries to
                            // carry progress, marker and lap state over by competitorId.
                            ArrayList<Result> partialLeaderboard = replacePartialLeaderboard(new ArrayList<>(leaderboard), interim.leaderboard);
                            session.leaderboard = partialLeaderboard;
                            processLeaderboard(session.leaderboard);
                            break;
                        // A trigger refetches the whole session from the API. If that request
                        // fails, the leaderboard is cleared to an empty list.
                        case Trigger:
                            //Force full leaderboard reload and process.
                            KoinBridge.INSTANCE.getLiveTimingApi().getSession(eventId, sessionId)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(
                                            sessionResult -> {
                                                session = sessionResult;
                                                processSession(session);

                                                if (session.resultConfig != null) {
                                                    setCurrentResultConfig(session.resultConfig);
                                                }

                                                processLeaderboard(session.leaderboard);
                                            },
                                            throwable -> processLeaderboard(new ArrayList<Result>())
                                    );
                            break;
                    }
                }, announcement -> {

                    processAnnouncement(announcement);

                }, stats -> {

                    processStatistics(stats);

                }, switchedSession -> {

                    processSessionSwitch(switchedSession);

                });
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
        }
    }

    private void processAnnouncement(Announcement announcement) {
        //Add the announcement and notfiy all callbacks about the changed announcements.
        if (announcements != null && announcement != null) {
            // The newest announcement goes to the front. A null, as sent by the failed initial
            // load, adds nothing and notifies no one.
            announcements.add(0, announcement);
            announcementsUpdated(announcements);
        }
    }

    private void processStatistics(Statistics statistics) {
        this.statistics = statistics;
        statsUpdated(statistics);
    }

    /**
     * Unsubscribe the event.
     * @param eventId The ID of the event to be unsubscribed.
     */
    public void unsubscribe(final String eventId) {
        //Unsubscribe from the channels.
        liveTimingSignalRService.unsubscribeLiveClassification(eventId);

        //Flush the current data.
        leaderboard = new ArrayList<>();
        flatClassLeaderboard = new ArrayList<>();
        classLeaderboard = new HashMap<>();
        announcements = new ArrayList<>();
        // The session object is kept but its leaderboard is emptied, so later setting changes
        // reprocess nothing.
        if (session != null && session.leaderboard != null) {
            session.leaderboard = new ArrayList<>();
        }

        // Clearing the config lets the next subscription's first config take effect.
        resultConfig = null;
        clearSettings();

        connectedEventId = "";
        connectedSessionId = "";
        hasImageOverlay = false;

        RxUtils.unsubscribe(getSession);
        RxUtils.unsubscribe(timerDisposable);

        getSession = null;

        if (progressBarTimer != null) {
            progressBarTimer.cancel();
            progressBarTimer.purge();

            progressBarTimer = null;
        }

        //Reset the timer base.
        raceTimeMillis = 0;
        // raceTimeMillis is zeroed before stopping, so the final update published by
        // stopLocalRaceTimer carries the zero time.
        stopLocalRaceTimer();
    }

    /**
     * Add a leaderboard updated callback which will be called when the leaderboard is updated.
     * @param callback The function to call.
     */
    public void addLeaderboardUpdatedCallback(RunnableThrowsException1<ArrayList<Result>> callback) {
        // A new callback is run immediately with the current leaderboard. A null callback is
        // stored but always skipped.
        leaderboardUpdatedCallbacks.add(callback);
        if (callback != null) {
            try {
                callback.run(getLeaderboard());
            } catch (Exception ex) {
                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
            }
        }
    }

    /**
     * Remove a leaderboard updated callback.
     * @param callback Function to remove.
     */
    public void removeLeaderboardUpdatedCallback(RunnableThrowsException1<ArrayList<Result>> callback) {
        leaderboardUpdatedCallbacks.remove(callback);
    }

    /**
     * A leaderboard change resulted in a leaderboard update, propagate this event to all subscribed
     * callback functions.
     */
    private void leaderboardUpdated(ArrayList<Result> leaderboard) {
        // Each callback gets its own copy of the list, but the Result objects inside are shared
        // with this service.
        for (RunnableThrowsException1<ArrayList<Result>> callback : leaderboardUpdatedCallbacks) {
            if (callback != null) {
                try {
                    // Pass a copy of the leaderboard to each callback.
                    callback.run(new ArrayList<>(leaderboard));
                } catch (Exception ex) {
                    // Callback failures here are only logged, unlike the other notifiers, which
                    // report them to analytics.
                    Timber.e(ex);
                }
            }
        }
    }

    /**
     * Trigger the current leaderboard callbacks with the leaderboard that is already known.
     */
    public void triggerCurrentLeaderboard() {
        leaderboardUpdated(getLeaderboard());
    }

    /**
     * Get the current result config for display purposes.
     * @return The current result config.
     */
    public ResultConfig getCurrentResultConfig() {
        return resultConfig;
    }

    /**
     * Set the result config since we might need it for display.
     * @param resultConfig The ResultConfig received from SignalR.
     */
    public void setCurrentResultConfig(ResultConfig resultConfig) {
        //If we have no ResultConfig yet, set it.
        if (this.resultConfig == null) {
            // The first non-null config is kept, and later configs are ignored until unsubscribe
            // resets it to null.
            this.resultConfig = resultConfig;
        }
    }

    /**
     * Add a session updated callback which will be called when a session is loaded or updated.
     * If something on screen depends on the session variables, use this to update.
     * @param callback The function to call.
     */
    public void addSessionUpdatedCallback(RunnableThrowsException1<Session> callback) {
        sessionUpdatedCallbacks.add(callback);
        if (callback != null) {
            try {
                callback.run(session);
            } catch (Exception ex) {
                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
            }
        }
    }

    /**
     * Remove a session updated callback.
     * @param callback Function to remove.
     */
    public void removeSessionUpdatedCallback(RunnableThrowsException1<Session> callback) {
        sessionUpdatedCallbacks.remove(callback);
    }

    /**
     * A session change occurred, propagate this event to all subscribed callback functions.
     */
    private void sessionUpdated(Session session) {
        for (RunnableThrowsException1<Session> callback : sessionUpdatedCallbacks) {
            if (callback != null) {
                try {
                    callback.run(session);
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Add a session switched callback which will be called whenever a session has been switched.
     * Note that in this case the full session will be passed on to the callback, not just the session ID.
     * @param callback The function to call.
     */
    public void addSessionSwitchedCallback(RunnableThrowsException1<Session> callback) {
        // Unlike the other add methods, this one does not call the callback with the current
        // session.
        sessionSwitchedCallbacks.add(callback);
    }

    /**
     * Remove a session switched callback.
     * @param callback Function to remove.
     */
    public void removeSessionSwitchedCallback(RunnableThrowsException1<Session> callback) {
        sessionSwitchedCallbacks.remove(callback);
    }

    /**
     * A session has been switched, propagate this event to all subscribed callback functions.
     */
    private void sessionSwitched(Session session) {
        for (RunnableThrowsException1<Session> callback : sessionSwitchedCallbacks) {
            if (callback != null) {
                try {
                    callback.run(session);
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Add a race time updated callback which will be called when the timer is updated.
     * @param callback The function to call.
     */
    public void addRaceTimeUpdatedCallback(RunnableThrowsException1<String> callback) {
        raceTimeUpdatedCallbacks.add(callback);
        if (callback != null) {
            try {
                callback.run(raceTime);
            } catch (Exception ex) {
                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
            }
        }
    }

    /**
     * Remove a race time updated callback.
     * @param callback The function to remove.
     */
    public void removeRaceTimeUpdatedCallback(RunnableThrowsException1<String> callback) {
        raceTimeUpdatedCallbacks.remove(callback);
    }

    /**
     * The race time has been updated, propagate this event to all subscribed callback functions.
     */
    private void raceTimeUpdated(String raceTime) {
        for (RunnableThrowsException1<String> callback : raceTimeUpdatedCallbacks) {
            if (callback != null) {
                try {
                    callback.run(raceTime);
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Add an announcement updated callback which will be called when the list of announcements has
     * been updated.
     * @param callback The function to call.
     */
    public void addAnnouncementsUpdatedCallback(RunnableThrowsException1<ArrayList<Announcement>> callback) {
        announcementsUpdatedCallbacks.add(callback);
        if (callback != null) {
            try {
                // The callback receives the same list instance that new announcements are inserted
                // into.
                callback.run(announcements);
            } catch (Exception ex) {
                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
            }
        }
    }

    /**
     * Remove an announcements updated callback.
     * @param callback The function to reomve.
     */
    public void removeAnnouncementsUpdatedCallback(RunnableThrowsException1<ArrayList<Announcement>> callback) {
        announcementsUpdatedCallbacks.remove(callback);
    }

    /**
     * The list of announcements has been updated, propagate this event to all subscribed callback functions.
     */
    private void announcementsUpdated(ArrayList<Announcement> announcements) {
        for (RunnableThrowsException1<ArrayList<Announcement>> callback : announcementsUpdatedCallbacks) {
            if (callback != null) {
                try {
                    callback.run(announcements);
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Add a statitics updated callback which will be called when the statistics have been updated.
     * @param callback The function to call.
     */
    public void addStatsUpdatedCallback(RunnableThrowsException1<Statistics> callback) {
        statsUpdatedCallbacks.add(callback);
        if (callback != null) {
            try {
                callback.run(statistics);
            } catch (Exception ex) {
                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
            }
        }
    }

    /**
     * Remove a statistics updated callback.
     * @param callback The function to remove.
     */
    public void removeStatsUpdatedCallback(RunnableThrowsException1<Statistics> callback) {
        statsUpdatedCallbacks.remove(callback);
    }

    /**
     * The statistics have been updated, propagate this event to all subscribed callback functions.
     */
    private void statsUpdated(Statistics stats) {
        for (RunnableThrowsException1<Statistics> callback : statsUpdatedCallbacks) {
            if (callback != null) {
                try {
                    callback.run(stats);
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Set the by class setting.
     * @param s Settings model
     */
    public void setByClassSetting(LiveSetting s) {
        // Settings are rebuilt from the classes of the last processed leaderboard. With by-class
        // display off, the settings list is emptied.
        byClassSetting = s;
        //Initialize or clear all the settings.
        if (byClassSetting.selected) {
            settings = initSettings();
        } else {
            settings = new ArrayList<>();
        }
        //Notify the viewer that the settings have changed.
        EventBus.getDefault().post(settings);
        //Reprocess the leaderboard so the changed settings take effect.
        processLeaderboard(session.leaderboard);
        leaderboardUpdated(getLeaderboard());
    }

    /**
     * Get the by class setting to determine if it has been changed.
     * @return The byClassSetting
     */
    public LiveSetting getByClassSetting() {
        return byClassSetting;
    }

    /**
     * Set an individual class as being visible on screen.
     * @param s The LiveSetting object that contains the class name that has been toggled.
     */
    public void setSetting(LiveSetting s) {
        //Selecting "All Classes" deselects the individual classes and the other way around.
        int classesSelected = 0;
        // Choosing "All Classes" selects only that entry and deselects every class.
        if (ALL_CLASSES.equals(s.name)) {
            for (LiveSetting setting : settings) {
                setting.selected = ALL_CLASSES.equals(setting.name);
            }
            AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", ALL_CLASSES);
        } else {
            // Toggling a single class always deselects "All Classes". The count is taken after the
            // toggle, so zero selected classes is possible and leaves the class view empty.
            for (LiveSetting setting : settings) {
                if (setting == null) {
                    continue;
                }

                if (ALL_CLASSES.equals(setting.name)) {
                    setting.selected = false;
                }
                if (setting.name.equals(s.name)) {
                    setting.selected = s.selected;
                }
                if (setting.selected) {
                    ++classesSelected;
                }
            }

            if (classesSelected == 0) {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", "Zero Classes");
            } else if (classesSelected == 1) {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", "Single Class");
            } else {
                AnalyticsManager.getInstance().trackEvent("Live Timing 2.0", "Change Settings", "Multiple Classes");
            }
        }
        //Notify the viewer that the settings have changed.
        EventBus.getDefault().post(settings);
        //Reprocess the leaderboard so the changed settings take effect.
        processLeaderboard(session.leaderboard);
        leaderboardUpdated(getLeaderboard());
    }

    /**
     * Get the current list of settings to toggle classes.
     * @return The settings list.
     */
    public ArrayList<LiveSetting> getSettings() {
        return settings;
    }

    /**
     * Fill the settings with the ones that were made persistent.
     * @param persistentSettings The items returned from persisted memory.
     */
    public void setFromPersistentSettings(ArrayList<LiveSetting> persistentSettings) {
        // The list is copied, but the LiveSetting objects are shared with the caller.
        settings = new ArrayList<>();
        if (!persistentSettings.isEmpty()) {
            settings.addAll(persistentSettings);
        }
    }

    /**
     * Generate the default settings for all possible classes within this session.
     * @return The default settings.
     */
    private ArrayList<LiveSetting> initSettings() {
        // "All Classes" is always first and selected, which lets processLeaderboard stop at it
        // before removing any class.
        ArrayList<LiveSetting> list = new ArrayList<>();
        LiveSetting setting;
        //Add the "All Classes" setting, selected by default.
        setting = new LiveSetting(ALL_CLASSES);
        setting.selected = true;
        list.add(setting);
        //Add the settings calculated from the leaderboard.
        for (String className : classNamesForSettings) {
            list.add(new LiveSetting(className));
        }
        return list;
    }

    /**
     * Get the session type of the currently connected session.
     * @return A SessionType enum.
     */
    public Enums.SessionType getSessionType() {
        return session.runType;
    }

    /**
     * Get the classes for the currently connected session.
     * @return A list of classes.
     */
    private ArrayList<String> getClasses() {
        return session.classes;
    }

    private void processSession(Session session) {
        //Parse the race time if valid and start the timer accordingly.
        if (session.raceTime != null) {
            String raceTimeLog = DateHelper.getUtcTimeString(session.raceTime.getTime());
            // raceTimeMillis is stored before updateTimerBasedOnFlag, so the timer base below uses
            // this session's race time.
            raceTimeMillis = session.raceTime.getTime();
        }

        sessionUpdated(session);
        updateTimerBasedOnFlag();
    }

    private void processSessionSwitch(Session session) {
        sessionSwitched(session);
    }

    /**
     * Check if the passed leaderboard contain a "AnimationStartPoint" and if so set the progress
     * bar value to 100 times animationstartpoint for each result. This will make the progress bars
     * adhere to the startingPoint and ensure that animation starts at correct point in time
     * @param leaderboard The leaderboard containing animation start points for the results
     */
    private void setInitialProgressBarsAndMarchingAnts(ArrayList<Result> leaderboard) {
        if (leaderboard != null) {
            for (Result result : leaderboard) {
                // A start point of 0 leaves the result untouched. Otherwise progress is 100 times
                // the start point, for example 0.25 gives 25.
                if (result.animationStartPoint == 0) continue;

                result.progress = result.animationStartPoint * 100;
                result.increaseValue = result.getIncreaseValue();
                // The last passing is backdated by the share of animationTime already run. For
                // example, 0.25 of 80000 ms places it 20000 ms ago.
                result.lastPassingMillis = (long)(new Date().getTime() - result.animationStartPoint * result.animationTime);
                result.showMarker = true;
            }
        }
    }

    /**
     * Process the data and apply sorting for showing. Initialize the settings for the associated
     * leaderboard.
     * @param leaderboard The leaderboard to be processed.
     */
    private void processLeaderboard(final ArrayList<Result> leaderboard) {
        //Initialize variables
        classLeaderboard = new HashMap<>();
        // Both collections are reset before the null check. A null leaderboard therefore leaves
        // them empty, keeps the previous leaderboard and flat list, and notifies no callbacks.
        classNamesForSettings = new ArrayList<>();
        if (leaderboard == null) {
            return;
        }

        for (Result r : leaderboard) {
            //Calculate marching ants and progress bar increase values.
            Result previousResult = getPreviousResult(r.competitorId);
            // The lookup reads this.leaderboard, which is only reassigned after this loop. Moving
            // that assignment earlier would make each result find itself and lose the previous
            // progress.
            if (previousResult != null) {
                //By reuse existing values we make sure we don't loose updates.
                r.progress = previousResult.progress;
                r.increaseValue = previousResult.increaseValue;
                r.currentGeoPoint = previousResult.currentGeoPoint;
                r.totalGeoPoints = previousResult.totalGeoPoints;
                r.showMarker = previousResult.showMarker;
                r.lastPassingMillis = previousResult.lastPassingMillis;
                r.updateMarker = previousResult.updateMarker;

                //Check if we have started a new lap and if so reset the right variables.
                if (previousResult.laps != r.laps) {
                    // A change in lap count restarts the animation. Progress goes back to 0, the
                    // increase is recomputed, and the last passing becomes now.
                    r.progress = 0;
                    r.increaseValue = r.getIncreaseValue();
                    r.showMarker = true;
                    r.lastPassingMillis = new Date().getTime();
                    r.currentGeoPoint = 0; //Reset the marker back to the start of the track.

                    String info = String.format("%s - New Lap from %s to %s", r.number, previousResult.laps, r.laps);
                }
                //Check if car has gone out of marker scope.
                if (r.isFinished) {
                    // Marker visibility is checked in this order: finished, no passing yet
                    // (lastPassingMillis -1), stale, then DNS or a red flag. The first match hides
                    // the marker.
                    r.showMarker = false;
                } else if (r.lastPassingMillis == -1) {
                    r.showMarker = false;
                } else if (new Date().getTime() - r.lastPassingMillis > r.getLapTimeMillis() * 2) {
                    // A marker is stale after two lap times without a passing. For example, a
                    // 90000 ms lap hides the marker after 180000 ms.
                    r.showMarker = false;
                } else {
                    //Check for some edge cases like DNS or red flag.
                    if ("DNS".equalsIgnoreCase(r.position)) {
                        r.showMarker = false;
                    } else if (session != null && session.flag != null && session.flag == Enums.FlagStatus.Red) {
                        r.showMarker = false;
                    }
                }

                //Check if we have to update the marker because of a change in marker options.
                if (previousResult.getMarkerOptions() != r.getMarkerOptions()) {
                    //If options changed then recreate.
                    r.updateMarker = true;
                } else {
                    //Marker options could be the same, check if we have to update the icon because of number change.
                    if (previousResult.number != null && r.number != null) {
                        if (!previousResult.number.equalsIgnoreCase(r.number)) {
                            r.updateMarker = true;
                        }
                    }
                }
            }

            //Check if current result is best overall
            if (session != null && session.bestLapTime != null && r.bestTime != null) {
                // The flag is set only when the session best lap and this result's best time are
                // both present. Otherwise the received value stays.
                r.isBestOverall = session.bestLapTime.equals(r.bestTime);
            }

            // This changes the received Result itself, so an empty class name becomes "Unnamed
            // Class" everywhere it is shared.
            replaceClassNameByDefault(r, UNNAMED_CLASS);
            //Order each competitor in individual lists by class.
            if (!classLeaderboard.containsKey(r.className)) {
                classLeaderboard.put(r.className, new ArrayList<Result>());
            }
            // Results are appended in input order, so each class list keeps the server's ordering.
            classLeaderboard.get(r.className).add(r);
            //Add each class name to the list which we will use for settings.
            if (!classNamesForSettings.contains(r.className)) {
                classNamesForSettings.add(r.className);
            }
        }

        //Sort the settings by class name alphabetically.
        Collections.sort(classNamesForSettings);

        //Set the base leaderboard.
        this.leaderboard = leaderboard;

        //Add a header entry to each class list.
        for (Map.Entry<String, ArrayList<Result>> entry : classLeaderboard.entrySet()) {
            // Headers are added only after grouping, so each class list starts with one header
            // Result. That header carries just the class name and isHeader and never enters
            // this.leaderboard or classNamesForSettings.
            Result r = new Result();
            r.className = entry.getKey();
            r.isHeader = true;
            entry.getValue().add(0, r);
        }
        //Remove classes that are hidden.
        for (LiveSetting setting : settings) {
            // The loop stops at the first selected "All Classes" entry. Because initSettings puts
            // that entry first, selecting it keeps every class. Unselected entries that appear
            // before it, for example from persisted settings, are still removed. Names with no
            // matching class remove nothing.
            if (ALL_CLASSES.equals(setting.name) && setting.selected) {
                //If the All button is selected, break
                break;
            } else if (!setting.selected) {
                //If the class is not selected, remove from leaderboard.
                classLeaderboard.remove(setting.name);
            }
        }

        //Order all classes alphabetically.
        Set<String> classNames = classLeaderboard.keySet();
        String[] classNamesArray = classNames.size() != -1 ? classNames.toArray(new String[classNames.size()]) : new String[0];
        // Arrays.sort uses case-sensitive natural String order, so "Unnamed Class" is placed by
        // character code like any other name.
        Arrays.sort(classNamesArray);

        //Create the leaderboard that will be shown to the user.
        flatClassLeaderboard = new ArrayList<>();
        // The flat list holds each class header followed by its results in the order they arrived.
        // Results within a class are not re-sorted.
        for (String className : classNamesArray) {
            ArrayList<Result> resultList = classLeaderboard.get(className);
            flatClassLeaderboard.addAll(resultList);
        }

        //Notify the leaderboard callbacks.
        leaderboardUpdated(getLeaderboard());
    }

    /**
     * Update a partial leaderboard with the replacement partial leaderboard. This compares the leaderboard
     * position fields to determine which item to replace.
     * @param leaderboard The full leaderboard.
     * @param replacements The partial leaderboard with items that need replacing.
     * @return The updated leaderboard.
     */
    private ArrayList<Result> replacePartialLeaderboard(ArrayList<Result> leaderboard, ArrayList<Result> replacements) {
        //Validate
        if (replacements == null || replacements.size() == 0) {
            // An empty or null list on either side returns the full leaderboard unchanged, so the
            // partial update becomes a no-op.
            return  leaderboard;
        }

        if (leaderboard == null || leaderboard.size() == 0) {
            return  leaderboard;
        }

        //Loop over the partial update and find matching result in normal leaderboard by position.
        for (Result replacement : replacements) {
            // Rows are matched by leaderboardPosition, not by competitor. Every row with that
            // position is replaced, and a replacement with no matching position is dropped rather
            // than appended.
            int pos = replacement.leaderboardPosition;
            //Look for the matching result.
            for (Result normal : leaderboard) {
                if (pos == normal.leaderboardPosition) {
                    //Replace the found result with the new one.
                    int index = leaderboard.indexOf(normal);
                    // ArrayList.set is not a structural change, so replacing an element inside the
                    // for-each does not throw ConcurrentModificationException.
                    leaderboard.set(index, replacement);
                    String info = String.format("Partial replace position from %s to %s", normal.position, replacement.position);
                }
            }
        }
        return leaderboard;
    }

    /**
     * Get a previous result for the passed competitor to get the previous known progress, marching
     * ants and other info.
     * @param competitorId The ID of the competitor we want to get the previous result for.
     * @return The result object if found, null if not found.
     */
    private Result getPreviousResult(String competitorId) {
        Result out = null;
        if (this.leaderboard != null) {
            for (Result previousResult : this.leaderboard) {
                if (previousResult.competitorId.equals(competitorId)) {
                    //Update.
                    out = previousResult;
                    break;
                }
            }
        }
        return out;
    }

    /**
     * Returns either the flat and sorted leaderboard or the unsorted and unsplit leaderboard based
     * on the interface settings.
     * @return The leaderboard to show.
     */
    private  ArrayList<Result> getLeaderboard() {
        // With by-class display on, this returns the grouped list with header rows. Otherwise it
        // returns the list as received.
        return byClassSetting.selected ? flatClassLeaderboard : leaderboard;
    }

    /**
     * Sets up the default class name if the result class name is empty
     * @param result The result model
     * @param defaultClassName The name of the default class
     * @return The changed result model
     */
    private Result replaceClassNameByDefault(Result result, String defaultClassName) {
        if (result != null) {
            if (StringUtils.isEmpty(result.className)) {
                result.className = defaultClassName;
            }
        }
        return result;
    }

    /**
     * Get the base for the countuptimer object.
     * @return The base value.
     */
    private long getCountUpTimerBase() {
        long base;
        // A positive raceTimeMillis takes priority over the session's raceTime. For example,
        // elapsedRealtime 500000 with raceTimeMillis 120000 gives base 380000, so a timer counting
        // from that base shows 120000 ms straight away. With neither value set, the base is now
        // and the count starts at zero.
        if (raceTimeMillis > 0) {
            //Base the timer on the timestamp of the last raceTime update.
            base = SystemClock.elapsedRealtime() - raceTimeMillis;
        } else if (session.raceTime != null && session.raceTime.getTime() != 0) {
            //Base the timer on the provided timestamp.
            base = SystemClock.elapsedRealtime() - session.raceTime.getTime();
        } else {
            //Base the timer on now.
            base = SystemClock.elapsedRealtime();
        }
        String baseLog = String.valueOf(base);
        return base;
    }

    /**
     * Stops the local raceTime timer and sends out final update for LiveRaceTime.
     */
    private void stopLocalRaceTimer() {
        if (countUpTimer != null && countUpTimer.running) {

            countUpTimer.stop();
        }
        // A final race time update is always published, even when no timer was running.
        updateLapTime();
    }

    /**
     * Start the local raceTime timer.
     */
    private void startLocalRaceTimer() {
        if (session == null) {
            return;
        }
        // The timer runs only for a missing, Green, Yellow or Finish flag. A new timer is created
        // only once the session has a raceTime.
        if (session.flag == null || session.flag == Enums.FlagStatus.Green || session.flag == Enums.FlagStatus.Yellow || session.flag == Enums.FlagStatus.Finish) {
            if (countUpTimer != null) {
                //If running reset.
                if (countUpTimer.running) {

                    countUpTimer.resetWithBase(getCountUpTimerBase());
                }
                //If not running start.
                else {

                    countUpTimer.startWithBase(getCountUpTimerBase());
                }
            } else if (session.raceTime != null && countUpTimer == null) {
                //If never started start.
                try {
                    // The timer is created once and reused afterwards. Later calls only restart or
                    // rebase it.
                    countUpTimer = new CountUpTimer(1000) {
                        @Override
                        public void onTick(long elapsed) {
                            try {
                                // The tick stops itself on Stop, Purple or Red, matching
                                // updateTimerBasedOnFlag, in case the flag changed between session
                                // updates.
                                if (session != null && session.flag != null && (session.flag == Enums.FlagStatus.Stop || session.flag == Enums.FlagStatus.Purple || session.flag == Enums.FlagStatus.Red)) {
                                    stopLocalRaceTimer();
                                    return;
                                }
                                //Only take over the ticked time when it moved forward by less than three seconds.
                                long lastRaceTimeMillis = raceTimeMillis;
                                // Worked example: raceTimeMillis 60000 and elapsed 61000 give a
                                // difference of 1000, so the race time becomes 61000. An elapsed
                                // of 65000, or any value behind, leaves it unchanged.
                                long difference = elapsed - lastRaceTimeMillis;
                                if (difference >= 0 && difference < 3000) {
                                    raceTimeMillis = lastRaceTimeMillis + difference;
                                }
                                updateLapTime();
                            } catch (Exception ex) {
                                AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                            }
                        }
                    };

                    countUpTimer.startWithBase(getCountUpTimerBase());
                } catch (Exception ex) {
                    AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
                }
            }
        }
    }

    /**
     * Set the lap time in milliseconds to a string and notify the view to update.
     */
    private void updateLapTime() {
        // If formatting fails, an empty race time string is published.
        String localRaceTime = "";
        try {
            //Format the time and remove milliseconds.
            localRaceTime = DateHelper.getUtcTimeString(raceTimeMillis);
            localRaceTime = removeAllDecimals(localRaceTime);
        } catch (Exception ex) {
            AnalyticsManager.getInstance().trackException(LiveClassificationService.class.getName(), ex);
        }

        this.raceTime = localRaceTime;
        raceTimeUpdated(this.raceTime);
    }

    /**
     * Remove any milliseconds and beyond from the race timer string.
     * @param raceTime The raw string.
     * @return The filtered string.
     */
    private String removeAllDecimals(String raceTime) {
        String out = raceTime;

        // Everything from the first dot onwards is cut. For example, "01:02:03.456" becomes
        // "01:02:03". A string without a dot is returned unchanged. "12." also stays as it is,
        // because split drops the trailing empty part.
        if (out.contains(".")) {
            String[] firstpart = out.split("\\.");
            if (firstpart.length > 1) {
                out = firstpart[0];
            }
        }

        return out;
    }

    /**
     * Change the timer based on the current flag.
     */
    private void updateTimerBasedOnFlag() {
        if (session == null) {
            return;
        }

        Enums.FlagStatus flag = session.flag;

        // Stop, Purple and Red stop the timer. Every other flag asks startLocalRaceTimer, which
        // ignores flags outside its own list.
        if (flag == Enums.FlagStatus.Stop || flag == Enums.FlagStatus.Purple || flag == Enums.FlagStatus.Red) {
            //In this state we need to stop the timer.
            stopLocalRaceTimer();
        } else {
            //In this state we need to start the timer.
            startLocalRaceTimer();
        }
    }

    /**
     * Get the current event that is being pointed at.
     * @return The event.
     */
    public Event getCurrentEvent() {
        return currentEvent;
    }

    /**
     * Set the current event that is being looked at.
     * @param event - The event object
     */
    public void setCurrentEvent(Event event) {
        currentEvent = event;
    }

    /**
     * Get the current session that is being pointed at.
     * @return The session.
     */
    public Session getCurrentSession() {
        return session;
    }

    /**
     * Get the current result that is being pointed at.
     * @return The result.
     */
    public Result getCurrentResult() {
        return currentResult;
    }

    /**
     * Set the current result that is being looked at.
     * @param result The result object.
     */
    public void setCurrentResult(Result result) {
        currentResult = result;
    }
}
