/*
 * Turns incoming Firebase data messages into system notifications. onMessageReceived reads the
 * message, type and json keys from the data payload and hands the type and json to
 * processNotification. That method parses the json into an EventNotification and builds a
 * notification whose tap opens a stack of activities with MainActivity at the bottom. Live-timing
 * types first fetch the event and session from LiveTimingApi off the main thread, then post the
 * notification from the subscriber. When no typed notification is produced, a plain notification
 * with the message text opens MainActivity instead. All notifications come from one shared builder
 * on the default channel, and each type posts under its own fixed notification id.
 */
package com.dornevik.speedhive.services.push;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.dornevik.speedhive.R;
import com.dornevik.speedhive.SpeedhiveApplication;
import com.dornevik.speedhive.activities.MainActivity;
import com.dornevik.speedhive.activities.SessionsActivity;
import com.dornevik.speedhive.features.live.classification.LiveClassificationActivity;
import com.dornevik.speedhive.features.live.sessions.LiveSessionsActivity;
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.models.push.EventNotification;
import com.dornevik.speedhive.models.push.NotificationType;
import com.dornevik.speedhive.services.api.LiveTimingApi;
import com.dornevik.speedhive.utils.KoinBridge;
import com.dornevik.speedhive.utils.RequestCode;
import com.dornevik.speedhive.utils.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.parceler.Parcels;

import timber.log.Timber;

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
public class SpeedhiveFirebaseMessagingService extends SpFirebaseMsgService {
    private static final String TAG = "FirebaseMsgService";
    /**
     * Keys read from the data payload: the text to show, the notification type name and the json
     * body that is parsed into an EventNotification.
     */
    private static final String MESSAGE = "message";
    private static final String TYPE = "type";
    private static final String JSON = "json";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The superclass receives the message before any notification is built here.
        super.onMessageReceived(remoteMessage);
        try {
            // The title is fixed and never empty, so only message decides whether the fallback is
            // shown. A payload without a message key leaves it empty, and nothing is shown unless
            // a typed notification was posted.
            String title = "DORNEVIK Speedhive";
            String message = "";
            if(remoteMessage.getData().size() > 0){
                if(remoteMessage.getData().containsKey(MESSAGE)){
                    message = remoteMessage.getData().get(MESSAGE);
                }
                // A typed notification needs both the type and json keys. When processNotification
                // returns true, the plain fallback is skipped. When it returns false, because the
                // type is unlisted or parsing failed, the message text is still shown as a simple
                // notification.
                if(remoteMessage.getData().containsKey(TYPE) && remoteMessage.getData().containsKey(JSON) && processNotification(NotificationType.fromString(remoteMessage.getData().get(TYPE)), remoteMessage.getData().get(JSON), title, message)){
                    return;
                }
            }
            if(!StringUtils.isEmpty(title) && !StringUtils.isEmpty(message)) {
                sendSimpleNotification(title, message);
            }
            return;
        } catch (Exception e) {
            Log.e(TAG, "failed to parse payload", e);
        }
    }

    /**
     * Returns true when the type was handled, which tells the caller not to post the plain
     * fallback. Types not listed in the switch fall through to false. So does any case whose try
     * block throws, because its catch only records the exception and breaks.
     */
    public static boolean processNotification(NotificationType notificationType, String json, String title, String message) {
        switch (notificationType) {
            // The live-timing cases return true as soon as the fetch starts. If the network call
            // fails later, the subscriber only logs the failure and no fallback notification
            // appears.
            case LT_SESSION_STARTED: {
                try {
                    sendLiveTimingSessionStarted(title, message, new Gson().fromJson(json, EventNotification.class));
                    AnalyticsManager.getInstance().trackEvent("Push Notifications", "Receive Notification", "My Live Results");
                    return true;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(TAG, e);
                }
            } break;
            case LT_FRIENDS_SESSION_STARTED: {
                try {
                    sendLiveTimingFriendsSessionStarted(title, message, new Gson().fromJson(json, EventNotification.class));
                    AnalyticsManager.getInstance().trackEvent("Push Notifications", "Receive Notification", "Friend’s Live Results");
                    return true;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(TAG, e);
                }
            } break;
            case EVENT_PUBLISHED: {
                try {
                    EventNotification eventNotification = new Gson().fromJson(json, EventNotification.class);
                    String accountId = eventNotification.accountId;
                    sendEventPublishedNotification(title, message, eventNotification, accountId);
                    AnalyticsManager.getInstance().trackEvent("Push Notifications", "Receive Notification", "Event Results Published");
                    return true;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(TAG, e);
                }
            } break;
            case FRIENDS_EVENT_PUBLISHED: {
                try {
                    EventNotification eventNotification = new Gson().fromJson(json, EventNotification.class);
                    List<String> selectedFriendIds = eventNotification.friendIds;
                    // With exactly one friend id, that id is passed as the account id; with
                    // several ids, null is passed. For example, ["a"] gives "a", but ["a","b"]
                    // gives null.
                    if (selectedFriendIds != null && selectedFriendIds.size() > 0) {
                        sendFriendsEventPublishedNotification(title, message, eventNotification, selectedFriendIds.size() == 1 ? selectedFriendIds.get(0) : null);
                        AnalyticsManager.getInstance().trackEvent("Push Notifications", "Receive Notification", "Friends Event Results Published");
                    }
                    // Returns true even when friendIds is null or empty, so such a payload posts
                    // nothing at all, not even the plain message.
                    return true;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(TAG, e);
                }
            } break;
            case FRIEND_FOLLOWED: {
                try {
                    EventNotification eventNotification = new Gson().fromJson(json, EventNotification.class);
                    List<String> selectedFriendIds = eventNotification.friendIds;
                    if (selectedFriendIds != null && selectedFriendIds.size() > 0) {
                        // Only the first friend id is used; any further ids are ignored.
                        sendFriendFollowedNotification(title, message, selectedFriendIds.get(0));
                        AnalyticsManager.getInstance().trackEvent("Push Notifications", "Receive Notification", "Someone Followed Me");
                    }
                    return true;
                } catch (Exception e) {
                    AnalyticsManager.getInstance().trackException(TAG, e);
                }
            } break;
        }
        return false;
    }


    /**
     * The stack is MainActivity with SessionsActivity above it, so pressing back from the sessions
     * screen lands on the main screen.
     */
    private static void sendEventPublishedNotification(String title, String message, EventNotification eventNotification, String accountId) {
        Intent sessionsIntent = SessionsActivity.newIntent(SpeedhiveApplication.getAppContext(), eventNotification.eventId, null, accountId, true, "Event Results Published");
        PendingIntent pendingIntent = PendingIntent.getActivities(SpeedhiveApplication.getAppContext(), RequestCode.PUSH_SESSIONS.ordinal(), new Intent[]{getMainIntent(), sessionsIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Notification id 3 is fixed, so a new event-published notification replaces the one
        // already showing.
        sendCustomNotification(title, message, 3, pendingIntent);
    }

    private static void sendFriendsEventPublishedNotification(String title, String message, EventNotification eventNotification, String accountId) {
        Intent sessionsIntent = SessionsActivity.newIntent(SpeedhiveApplication.getAppContext(), eventNotification.eventId, null, accountId, true, "Friends Event Results Published");
        PendingIntent pendingIntent = PendingIntent.getActivities(SpeedhiveApplication.getAppContext(), RequestCode.PUSH_SESSIONS.ordinal(), new Intent[]{getMainIntent(), sessionsIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Id 4 keeps friends-event notifications apart from the event-published ones at id 3,
        // while each new one replaces the previous friends-event notification.
        sendCustomNotification(title, message, 4, pendingIntent);
    }

    private static void sendFriendFollowedNotification(String title, String message, String accountId) {
        Intent publicProfileIntent = PublicProfileActivity.newIntent(SpeedhiveApplication.getAppContext(), accountId, null, null, true);
        PendingIntent pendingIntent = PendingIntent.getActivities(SpeedhiveApplication.getAppContext(), RequestCode.PUSH_PUBLIC_PROFILE.ordinal(), new Intent[]{getMainIntent(), publicProfileIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Id 5 is shared by every follow notification, so only the latest follower is shown.
        sendCustomNotification(title, message, 5, pendingIntent);
    }

    /**
     * Fetches the event, then that event's session, and flatMap's result selector pairs them as
     * (event, session). The calls run on the io scheduler, and the notification is built on the
     * main thread.
     */
    private static void sendLiveTimingSessionStarted(String title, String message, EventNotification eventNotification) {
        LiveTimingApi liveTimingApi = KoinBridge.INSTANCE.getLiveTimingApi();
        liveTimingApi
                .getEvent(eventNotification.liveTimingEventId)
                .flatMap(event -> liveTimingApi.getSession(eventNotification.liveTimingEventId, eventNotification.liveTimingSessionId), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventSession -> {
                            // Before going to the classification screen, the session receives the
                            // event's data. A null session skips this step and is still passed on
                            // unchanged.
                            if(eventSession.second != null) {
                                eventSession.second.copyEventData(eventSession.first);
                            }
                            Intent sessionsIntent = LiveSessionsActivity.newIntent(SpeedhiveApplication.getAppContext(), Parcels.wrap(eventSession.first));
                            Intent classificationIntent = LiveClassificationActivity.Companion.newIntent(SpeedhiveApplication.getAppContext(), eventSession.second, true, "My Live Results");
                            // Three activities are stacked: the main screen, then the event's live
                            // sessions, then the session classification on top. Back walks down
                            // through them in that order.
                            PendingIntent pendingIntent = PendingIntent.getActivities(SpeedhiveApplication.getAppContext(), RequestCode.PUSH_LIVE_TIMING.ordinal(), new Intent[]{getMainIntent(), sessionsIntent, classificationIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            // Id 6 differs from the friends variant's id 7, so the user's own
                            // session notice and a friend's can be shown at the same time.
                            sendCustomNotification(title, message, 6, pendingIntent);
                        },
                        Timber::e
                );
    }

    private static void sendLiveTimingFriendsSessionStarted(String title, String message, EventNotification eventNotification) {
        LiveTimingApi liveTimingApi = KoinBridge.INSTANCE.getLiveTimingApi();
        liveTimingApi
                .getEvent(eventNotification.liveTimingEventId)
                .flatMap(event -> liveTimingApi.getSession(eventNotification.liveTimingEventId, eventNotification.liveTimingSessionId), Pair::new)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(eventSession -> {
                            if(eventSession.second != null) {
                                eventSession.second.copyEventData(eventSession.first);
                            }
                            Intent sessionsIntent = LiveSessionsActivity.newIntent(SpeedhiveApplication.getAppContext(), Parcels.wrap(eventSession.first));
                            Intent classificationIntent = LiveClassificationActivity.Companion.newIntent(SpeedhiveApplication.getAppContext(), eventSession.second, true, "Friend\u2019s Live Results");
                            PendingIntent pendingIntent = PendingIntent.getActivities(SpeedhiveApplication.getAppContext(), RequestCode.PUSH_LIVE_TIMING.ordinal(), new Intent[]{getMainIntent(), sessionsIntent, classificationIntent}, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                            sendCustomNotification(title, message, 7, pendingIntent);
                        },
                        throwable ->
                                AnalyticsManager.getInstance().trackException(SpeedhiveFirebaseMessagingService.class.getSimpleName(), new Exception(throwable))
                );
    }

    /**
     * Bottom of every typed stack. FLAG_ACTIVITY_CLEAR_TOP brings a MainActivity already in the
     * task to the top and finishes the activities above it, instead of stacking a second copy.
     */
    private static Intent getMainIntent() {
        Intent mainActivityIntent = MainActivity.Companion.newIntent(SpeedhiveApplication.getAppContext(), true);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return mainActivityIntent;
    }

    /**
     * requestCode is used as the notification id, so posting again with the same number replaces
     * the earlier notification. BigTextStyle lets a long message expand past one line.
     * setOnlyAlertOnce keeps an update to a notification already showing from sounding again.
     */
    private static void sendCustomNotification(String title, String message, int requestCode, PendingIntent pendingIntent) {
        NotificationCompat.Builder notificationBuilder = getNotificationBuilder()
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent);


        NotificationManager notificationManager = ((NotificationManager) SpeedhiveApplication.getAppContext().getSystemService(NOTIFICATION_SERVICE));
        if(notificationManager != null){
            notificationManager.notify(requestCode, notificationBuilder.build());
        }
    }

    /**
     * This is an instance method because it asks the service itself for the NotificationManager.
     * The pending intent uses request code 0 with FLAG_ONE_SHOT, so it can be sent only once. Id 1
     * means each new plain message replaces the previous one.
     */
    private void sendSimpleNotification(String title, String message) {
        Intent mainActivityIntent = new Intent(SpeedhiveApplication.getAppContext(), MainActivity.class);
        mainActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(SpeedhiveApplication.getAppContext(), 0, mainActivityIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = getNotificationBuilder()
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(pendingIntent);
        final int RC_SIMPLE_MSG = 1;


        NotificationManager notificationManager = ((NotificationManager) getSystemService(NOTIFICATION_SERVICE));
        if(notificationManager != null){
            notificationManager.notify(RC_SIMPLE_MSG, notificationBuilder.build());
        }
    }

    /**
     * Every notification here goes on the default channel, which exists only after
     * NotificationChannelHelper.initChannels has run. On Android 8 and later, a notification
     * posted to a channel that was never created is not shown. Auto-cancel removes the
     * notification when it is tapped.
     */
    private static NotificationCompat.Builder getNotificationBuilder() {
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        return new NotificationCompat.Builder(SpeedhiveApplication.getAppContext(), NotificationChannelHelper.CHANNEL_ID_DEFAULT)
                .setSmallIcon(R.drawable.icon_my_results)
                .setColor(ContextCompat.getColor(SpeedhiveApplication.appContext, R.color.app_accent))
                .setAutoCancel(true)
                .setSound(defaultSoundUri);
    }

}
