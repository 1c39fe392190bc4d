/*
 * Runs as a foreground service that polls the sessions of one practice activity and speaks the
 * newest lap time aloud. Each start command unwraps a PracticeActivity from the intent, posts an
 * ongoing notification, and builds a stream that fetches the sessions once and then fetches them
 * again on a timer, sending the last known lap count. Each non-empty result is posted on the
 * EventBus and stored as sessionList. Its last lap is then checked, and a new one is spoken if
 * voice is enabled in preferences. Stream errors are posted as PracticeSessionsError, and
 * onDestroy disposes the stream, leaves the foreground and shuts down the speech engine.
 */
package com.dornevik.speedhive.features.practice.sessions;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Parcelable;
import android.speech.tts.TextToSpeech;

import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.dornevik.speedhive.R;
import com.dornevik.speedhive.helpers.UserPreferencesHelper;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.practice.Lap;
import com.dornevik.speedhive.models.practice.PracticeActivity;
import com.dornevik.speedhive.models.practice.Session;
import com.dornevik.speedhive.models.practice.SessionList;
import com.dornevik.speedhive.models.products.accounts.UserLoginCredentials;
import com.dornevik.speedhive.services.RestService;
import com.dornevik.speedhive.services.push.NotificationChannelHelper;
import com.dornevik.speedhive.utils.reactive.RxUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

public class PracticeSessionService extends Service {

    /**
     * Key shared by newIntent, handleCommand and both notification intents; SessionsActivity reads
     * its extra under the same literal value.
     */
    private static final String EXTRA_INPUT_DATA = "extraInputData";
    /**
     * Actions put on the notification intents; SessionsActivity stops this service and finishes
     * when it receives ACTION_CLOSE.
     */
    public static final String ACTION_OPEN = "actionOpen";
    public static final String ACTION_CLOSE = "actionClose";

    /**
     * Last lap announced; new laps are detected by comparing nr against it, so one lap is not
     * repeated on every poll.
     */
    private Lap mostRecentLap;
    /**
     * Latest non-empty result; its stats.lapCount is sent with each timed request.
     */
    private SessionList sessionList;
    private PracticeActivity practiceActivity;
    /**
     * Current polling subscription, replaced in startStream and disposed in onDestroy.
     */
    private Disposable sessionsSubscription;
    /**
     * Created only on API 21 and above, so it stays null on older devices.
     */
    private TextToSpeech textToSpeech;

    /**
     * inputData must be a Parcels-wrapped PracticeActivity, because handleCommand unwraps it with
     * Parcels.
     */
    public static Intent newIntent(final Context context, final Parcelable inputData) {

        Intent intent = new Intent(context, PracticeSessionService.class);
        intent.putExtra(EXTRA_INPUT_DATA, inputData);
        return intent;
    }

    // region Override methods

    @Override
    public IBinder onBind(Intent intent) {

        // Started-only service; binding is not supported.
        return null;
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // The engine is created early so it can finish initializing before the first lap arrives;
        // its init status is ignored.
        initTextToSpeech();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Every start command, including one for a different activity, reloads data and replaces
        // the running stream.
        handleCommand(intent);

        // The restart mode is the Service default; after a restart with a null intent,
        // handleCommand loads nothing.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {

        // The stream is disposed first so no result reaches EventBus or the speech engine after
        // shutdown.
        RxUtils.unsubscribe(sessionsSubscription);
        stopForeground(true);

        if (textToSpeech != null) {
            textToSpeech.shutdown();
        }

        super.onDestroy();
    }

    // endregion

    // region Private methods

    private void handleCommand(Intent intent) {

        // A null intent leaves the previous practiceActivity and stream untouched.
        if (intent != null) {
            Parcelable inputData = intent.getParcelableExtra(EXTRA_INPUT_DATA);
            practiceActivity = Parcels.unwrap(inputData);
            loadData(practiceActivity);
        }
    }

    /**
     * Polling period in seconds, read from remote config on each loadData call.
     */
    private long getPracticeRefreshRate() {

        return KoinBridge.INSTANCE.getRemoteConfigManager().getLong("practice_refresh_rate");
    }

    private void loadData(PracticeActivity practiceActivity) {
        // An id of 0 counts as no activity: no notification is shown and no polling starts.
        if (practiceActivity != null && practiceActivity.id != 0) {

            showNotification();

            UserLoginCredentials userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(getApplicationContext());
            // Without stored credentials both values stay null and are passed to the API as null.
            String authorization = null;
            String userId = null;

            if (userLoginCredentials != null) {
                authorization = userLoginCredentials.getAuthorization();
                userId = userLoginCredentials.getUserId();
            }

            // This first request sends null as the lap count.
            Observable<SessionList> observableGet = RestService.getInstance().practiceApi().getSessions(authorization, userId, practiceActivity.id, null);

            Observable<Long> observableInterval = Observable.interval(0, getPracticeRefreshRate(), TimeUnit.SECONDS);
            final String finalAuthorization = authorization;
            final String finalUserId = userId;

            // getNumLaps runs on each tick, so every timed request carries the lap count from the
            // latest stored result. startWith concatenates, so the interval subscribes only after
            // the first request completes, and its tick 0 then fires a second request at once.
            Observable<SessionList> observableSessions = observableInterval.flatMap(aLong -> RestService.getInstance().practiceApi().getSessions(finalAuthorization, finalUserId, practiceActivity.id, getNumLaps()))
                    .startWith(observableGet);


            startStream(observableSessions);
        }
    }

    private void showNotification() {

        String title = getString(R.string.app_name) + " Practice";

        Intent compatIntent = new Intent(this, SessionsActivity.class);
        // CLEAR_TOP removes any activities above an existing SessionsActivity in the task.
        compatIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        compatIntent.putExtra(EXTRA_INPUT_DATA, Parcels.wrap(practiceActivity));
        compatIntent.setAction(ACTION_OPEN);

        // The back stack is built from SessionsActivity's declared parent, so Back from the
        // notification leads to that parent screen.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(getApplicationContext());
        stackBuilder.addParentStack(SessionsActivity.class);
        stackBuilder.addNextIntent(compatIntent);

        // Request code 0 with FLAG_UPDATE_CURRENT refreshes the extras of the matching pending
        // intent each time the notification is rebuilt.
        PendingIntent openPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent closeIntent = new Intent(getApplicationContext(), SessionsActivity.class);
        closeIntent.putExtra(EXTRA_INPUT_DATA, Parcels.wrap(practiceActivity));
        closeIntent.setAction(ACTION_CLOSE);
        // Close targets the activity, not the service; the activity sees ACTION_CLOSE and calls
        // stopService.
        PendingIntent closePendingIntent = PendingIntent.getActivity(getApplicationContext(), 0, closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NotificationChannelHelper.CHANNEL_ID_PRACTICE);
        builder.setPriority(NotificationCompat.PRIORITY_MAX);
        builder.setSmallIcon(R.drawable.icon_my_results);
        builder.setContentTitle(title);
        builder.setContentText("Speaking practice lap times");
        builder.setColor(Color.parseColor("#F7941E"));
        builder.setWhen(System.currentTimeMillis());
        // An ongoing notification cannot be swiped away; it goes when onDestroy calls
        // stopForeground.
        builder.setOngoing(true);
        builder.setContentIntent(openPendingIntent);
        builder.addAction(0, "Open", openPendingIntent);
        builder.addAction(0, "Close", closePendingIntent);

        // Reusing id 2 on each start command replaces the notification instead of adding a second
        // one.
        startForeground(2, builder.build());
    }

    private void startStream(Observable<SessionList> observable) {

        // Disposing first means repeated start commands never leave two pollers running.
        RxUtils.unsubscribe(sessionsSubscription);

        sessionsSubscription = observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sessionList -> {
                    // Null or empty lists are dropped: nothing is posted, and the stored list and
                    // lap count stay as they were.
                    if (sessionList != null && sessionList.sessions != null && sessionList.sessions.size() != 0) {

                        EventBus.getDefault().post(sessionList);
                        setSessionList(sessionList);

                        if (sessionList != null) {
                            checkLapTime(sessionList.sessions);
                        }
                    }

                }, throwable -> {
                    // An error terminates the stream, so polling stops until the next start
                    // command while the notification stays up.
                    EventBus.getDefault().post(new PracticeSessionsError(throwable));
                });
    }

    private void setSessionList(SessionList sessionList) {

        this.sessionList = sessionList;
    }

    /**
     * Null until a result with stats has been stored.
     */
    private Integer getNumLaps() {

        if (sessionList != null && sessionList.stats != null) {
            return sessionList.stats.lapCount;
        }
        return null;
    }

    private void checkLapTime(ArrayList<Session> sessions) {

        if (sessions != null && sessions.size() != 0) {
            // The last session and its last lap are treated as the current ones.
            Session currentLapSession = sessions.get(sessions.size() - 1);

            if (currentLapSession != null && currentLapSession.laps != null && currentLapSession.laps.size() != 0) {

                Lap currentLap = currentLapSession.laps.get(currentLapSession.laps.size() - 1);

                // Only lap numbers are compared. Example: with mostRecentLap.nr 7, a poll ending
                // in lap 7 stays silent and one ending in lap 8 speaks lap 8.
                if (currentLap != null && (mostRecentLap == null || currentLap.nr != mostRecentLap.nr)) {

                    mostRecentLap = currentLap;

                    speakLapTime(mostRecentLap);
                }
            }
        }
    }

    private void speakLapTime(Lap lap) {

        // Read on every lap, so the toggle in SessionsActivity takes effect on the next lap
        // without restarting the service.
        boolean voiceNotificationsEnabled = UserPreferencesHelper.getPracticeSoundEnabled(getApplicationContext());

        if (!voiceNotificationsEnabled) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            try {

                // If the engine is missing, it is created now and this lap goes unspoken; speaking
                // resumes with the next new lap.
                if (textToSpeech == null) {
                    initTextToSpeech();
                } else {
                    // US English is tried first; only when the result is LANG_AVAILABLE is the
                    // device default locale set instead.
                    int result = textToSpeech.setLanguage(Locale.US);
                    if (result == TextToSpeech.LANG_AVAILABLE) {
                        textToSpeech.setLanguage(Locale.getDefault());
                    }
                    // QUEUE_FLUSH cuts off any unfinished announcement so only the newest lap time
                    // is heard.
                    textToSpeech.speak(Lap.buildStringForSpeech(lap.duration), TextToSpeech.QUEUE_FLUSH, null, "lapTimesTextToSpeechId");
                }

            } catch (Exception e) {
                // Speech failures are reported to analytics and swallowed, so the stream keeps
                // running.
                AnalyticsManager.getInstance().trackException(getClass().getName(), e);
            }
        }
    }

    private void initTextToSpeech() {

        // The four-argument speak call used above needs API 21, so the engine is only created from
        // there on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            textToSpeech = new TextToSpeech(getApplicationContext(), status -> {

                // Do nothing
            });
        }
    }

    // endregion

    // region Classes

    public class PracticeSessionsError {

        /**
         * Posted on EventBus when the sessions stream fails; subscribers read the cause from this
         * field.
         */
        public Throwable error;

        public PracticeSessionsError(Throwable error) {
            this.error = error;
        }
    }

    // endregion
}
