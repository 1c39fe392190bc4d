/*
 * Tests SpeedhiveFirebaseMessagingService under Robolectric. Each test starts the service, hands
 * it a message or token, and reads the result back from the shadowed NotificationManager or from
 * Prefs in Koin.
 */
package com.dornevik.speedhive.services.push

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.persistence.Prefs
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Push notifications: the app's messaging service turns a data message into a notification (an
 * "event published" message opens that event's sessions above the main screen, any other message a
 * plain notification), and a new messaging token is stored for the notification sync.
 */
@RunWith(RobolectricTestRunner::class)
class PushNotificationsTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Re-reads the NotificationManager shadow on each access.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))

    /**
     * Sets up a new service for each call and passes it a RemoteMessage with the given pairs as
     * data.
     */
    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.setupService(SpeedhiveFirebaseMessagingService::class.java)
        service.onMessageReceived(RemoteMessage.Builder("app@fcm").apply { data.forEach { addData(it.first, it.second) } }.build())
    }

    @Test
    fun anEventPublishedMessageOpensTheEventsSessions() {
        receive("message" to "Results are out", "type" to "EventPublished", "json" to """{"uid":"u-1","eid":42,"en":"Club race"}""")

        // The event-published notification is posted under id 3.
        val notification = notifications.getNotification(3)
        assertEquals("Results are out", notification.extras.getString(Notification.EXTRA_TEXT))
        // The pending intent holds two intents: MainActivity beneath SessionsActivity.
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(MainActivity::class.java.name, SessionsActivity::class.java.name), intents.map { it.component!!.className })
        // No plain notification is posted next to it under id 1.
        assertNull(notifications.getNotification(1))
    }

    @Test
    fun anUntypedMessageShowsAPlainNotification() {
        receive("message" to "Hello riders")

        val notification = notifications.getNotification(1)
        assertEquals("Hello riders", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(MainActivity::class.java.name, shadowOf(notification.contentIntent).savedIntent.component!!.className)
    }

    @Test
    fun aNewTokenIsStored() {
        Robolectric.setupService(SpeedhiveFirebaseMessagingService::class.java).onNewToken("token-9")

        // The token is read back from the fcmTokenFlow of the Prefs in Koin.
        assertEquals("token-9", GlobalContext.get().get<Prefs>().fcmTokenFlow.value)
    }
}
