/*
 * Runs a foreground service that reads live classification announcements aloud with Android
 * text-to-speech. Each start command recreates the engine and registers a callback with the
 * LiveClassificationService singleton. Each update then speaks the first announcement's text, if
 * the service flag and the user's sound preference both allow it. onDestroy unregisters that same
 * callback and shuts the engine down.
 */
package com.dornevik.speedhive.features.live.classification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.IBinder
import android.speech.tts.TextToSpeech

import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

import java.util.Locale

internal class SpeakLiveInfoService : Service() {

    companion object {
        fun newIntent(context: Context) = Intent(context, SpeakLiveInfoService::class.java)
    }

    private var textToSpeech: TextToSpeech? = null

    /**
     * Kept in one field so the exact instance added on start can be removed in onDestroy.
     */
    private val ANNOUNCEMENTS_UPDATED_CALLBACK =
        RunnableThrowsException1<ArrayList<Announcement>> { this.processAnnouncements(it) }

    override fun onCreate() {
        super.onCreate()

        startForeground(1, createNotification())
        initTextToSpeech()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        LiveClassificationService.getInstance()
            .removeAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)

        textToSpeech?.shutdown()

        stopForeground(true)

        super.onDestroy()
    }

    /**
     * Every start, including repeated ones, reinitialises the engine and re-adds the callback. The
     * first start therefore creates the engine twice, once here and once in onCreate.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        handleCommand(intent)

        return super.onStartCommand(intent, flags, startId)
    }

    private fun createNotification(): Notification {
        val channelId = createNotificationChannel("speak_live_service", "text to speech service")

        return Notification.Builder(this, channelId)
            .setOngoing(true)
            .setSmallIcon(R.drawable.ic_launcher)
            .setCategory(Notification.CATEGORY_SERVICE)
            .build()
    }

    private fun createNotificationChannel(channelId: String, channelName: String): String {

        val notificationChannel =
            NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        notificationChannel.lightColor = Color.YELLOW
        notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(notificationChannel)

        return channelId
    }

    private fun handleCommand(@Suppress("UNUSED_PARAMETER") intent: Intent?) {
        initTextToSpeech()
        LiveClassificationService.getInstance()
            .addAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)
    }

    private fun initTextToSpeech() {
        // The previous engine is shut down before it is replaced, so repeated starts do not leave
        // earlier engines running.
        textToSpeech?.shutdown()
        textToSpeech = TextToSpeech(applicationContext) {}
    }

    private fun processAnnouncements(announcements: java.util.ArrayList<Announcement>) {
        // Both gates must hold. A missing first announcement or a null text is skipped silently.
        if (LiveClassificationService.getInstance().enableSpeakLiveInfo && UserPreferencesHelper.getLiveInfoSoundEnabled(this)) {
            announcements.firstOrNull()?.text?.let {
                speak(it)
            }
        }
    }

    private fun speak(s: String) {
        try {
            // With no engine present, this call only creates one, and the current text is not
            // spoken.
            if (textToSpeech == null) {
                initTextToSpeech()
            } else {
                // US English is always tried first. Only when that call reports LANG_AVAILABLE
                // does the engine switch to the device's default locale.
                if (textToSpeech?.setLanguage(Locale.US) == TextToSpeech.LANG_AVAILABLE) {
                    textToSpeech?.setLanguage(Locale.getDefault())
                }

                textToSpeech?.run {
                    // QUEUE_FLUSH discards anything still queued, so a newer announcement replaces
                    // an older one.
                    speak(
                        s,
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        "LiveClassificationTextToSpeechId"
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are reported to analytics and swallowed, so the announcement callback keeps
            // working.
            AnalyticsManager.getInstance().trackException(SpeakLiveInfoService::class.java.name, e)
        }
    }

}
