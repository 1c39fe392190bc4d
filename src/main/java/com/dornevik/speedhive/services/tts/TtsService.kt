/*
 * Runs a foreground service that keeps one notification in step with the text-to-speech state held
 * by TtsManager. onStartCommand creates a low-importance channel and promotes the service to the
 * foreground, building the notification from the manager's current state values. onCreate combines
 * the state flow with the notification-parameter flow: while Paused or Active, each combined
 * emission reposts the notification under the same ID, and Stopped ends the service.
 * createNotification builds the tap intent and the Pause, Resume and Stop broadcasts aimed at
 * UserInteractionReceiver. All coroutines share one supervisor scope that logs uncaught exceptions
 * and is cancelled in onDestroy.
 */
package com.dornevik.speedhive.services.tts

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.utils.tts.NotificationParams
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.utils.tts.TtsState
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import org.koin.android.ext.android.inject
import timber.log.Timber

class TtsService : Service() {

    private val ttsManager by inject<TtsManager>()
    private val dispatchers by inject<DispatcherProvider>()
    private val ptHelper by inject<ParcelableTransactionHelper>()

    /**
     * Logs uncaught coroutine exceptions instead of letting them crash the process; with the
     * SupervisorJob below, one failing child does not cancel its siblings.
     */
    private val excHandler = object : CoroutineExceptionHandler,
        AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        override fun handleException(context: CoroutineContext, e: Throwable) {
            Timber.e(e, "exception caught with: \n $context")
        }
    }

    private var scope = CoroutineScope(SupervisorJob() + dispatchers.main + excHandler)

    override fun onCreate() {
        super.onCreate()
        combine(
            ttsManager.ttsState,
            ttsManager.ntfcParamsState
        ) { ttsState, notificationParams ->
            when (ttsState) {
                TtsState.Paused,
                TtsState.Active -> {
                    val notification = createNotification(ttsState, notificationParams)
                    val notificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    notificationManager.notify(NOTIFICATION_ID, notification)
                }
                // cancelChildren cancels the combine collector, which is itself a child of scope,
                // so nothing is posted after stopSelf; the scope stays usable. States matched by
                // else leave the last posted notification untouched.
                TtsState.Stopped -> {
                    stopSelf()
                    scope.coroutineContext.cancelChildren()
                }
                else -> {}
            }
        }.launchIn(scope)
    }

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("starting service")
        // Runs on every start command. Re-creating a channel with an existing ID does not reset
        // its importance or the user's settings.
        createNotificationChannel(channelId = NTFC_CHANNEL_ID, channelName = "Speaking")
        // Reads the flows' current values directly, so the foreground notification is correct
        // before the collector in onCreate has emitted anything.
        startForeground(
            NOTIFICATION_ID, createNotification(
                ttsState = ttsManager.ttsState.value,
                notificationParams = ttsManager.ntfcParamsState.value
            )
        )
        // Asks the system to recreate the service if its process is killed while started.
        return START_STICKY
    }

    private fun createNotification(
        ttsState: TtsState,
        notificationParams: NotificationParams
    ): Notification {

        // This block runs on every rebuild, so the extras are pushed into the helper again on each
        // state or parameter change. Request code 0 with FLAG_UPDATE_CURRENT reuses a single
        // content PendingIntent.
        val pendingIntent: PendingIntent = let {

            val onTapNtfcIntent =
                Intent(
                    this,
                    notificationParams.intentParams?.cls ?: MainActivity::class.java
                )

            // Extras are handed over through the transaction helper, not the intent
            notificationParams.intentParams?.extrasMap?.let {
                it.entries?.forEach { entry ->
                    ptHelper.putParcelable(entry.key, entry.value)
                }
            }

            PendingIntent.getActivity(
                this,
                0,
                onTapNtfcIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // The action is carried as the enum ordinal. Extras are ignored when PendingIntents are
        // compared, so each broadcast below also uses its ordinal as request code. With one shared
        // code, the three actions would collapse into one PendingIntent.
        val pauseIntent = Intent(this, UserInteractionReceiver::class.java).apply {
            putExtra("ACTION", UserAction.PAUSE.ordinal)
        }
        val resumeIntent = Intent(this, UserInteractionReceiver::class.java).apply {
            putExtra("ACTION", UserAction.RESUME.ordinal)
        }
        val stopIntent = Intent(this, UserInteractionReceiver::class.java).apply {
            putExtra("ACTION", UserAction.STOP.ordinal)
        }

        val notificationBuilder = NotificationCompat.Builder(this, NTFC_CHANNEL_ID)
            .setContentTitle(notificationParams.title)
            .setContentText(notificationParams.message)
            .setSmallIcon(R.drawable.speedhive_app_icon)
            .setOngoing(true)
            .setContentIntent(pendingIntent)

        // Active gives the buttons [Pause, Stop], Paused gives [Resume, Stop], and any other state
        // gives only [Stop].
        if (ttsState == TtsState.Active) {
            notificationBuilder.addAction(
                0,
                getString(R.string.pause),
                PendingIntent.getBroadcast(
                    this,
                    UserAction.PAUSE.ordinal,
                    pauseIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        } else if (ttsState == TtsState.Paused) {
            notificationBuilder.addAction(
                0,
                getString(R.string.resume),
                PendingIntent.getBroadcast(
                    this,
                    UserAction.RESUME.ordinal,
                    resumeIntent,
                    PendingIntent.FLAG_IMMUTABLE
                )
            )
        }
        notificationBuilder.addAction(
            0,
            getString(R.string.stop),
            PendingIntent.getBroadcast(
                this,
                UserAction.STOP.ordinal,
                stopIntent,
                PendingIntent.FLAG_IMMUTABLE
            )
        )
        return notificationBuilder.build()
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {

        val chan = NotificationChannel(
            channelId,
            channelName,
            NotificationManager.IMPORTANCE_LOW
        )
        // On a secure lock screen the notification appears without its title and text.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }

    override fun onDestroy() {
        Timber.d("stopping service")
        // Cancels the whole scope, including the collector, so no notification is reposted after
        // the service is gone.
        scope.cancel()
        super.onDestroy()
    }

    /**
     * Swiping the app out of recents stops the service, and onDestroy then cancels the scope.
     */
    override fun onTaskRemoved(rootIntent: Intent?) {
        stopSelf()
    }

    companion object {
        private const val NOTIFICATION_ID = 100
        private const val NTFC_CHANNEL_ID = "TTS_ALIVE_NOTIFICATION"
    }
}
