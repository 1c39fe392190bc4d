/*
 * Posts a transponder expiry reminder in two ways and checks both against the same expected
 * notification, read back through Robolectric's shadow NotificationManager. One way is a direct
 * AlarmReceiver broadcast that carries the chip and the reminder as serialized extras. The other
 * is the ExpiryNotificationDisplayer taken from Koin, which is given chip numbers and checks them
 * against the products saved in Prefs. A single chip parsed from JSON is shared by both tests: its
 * codeNr 77 is the id the notification is looked up under, and its code "TX-77" is the expected
 * text.
 */
package com.dornevik.speedhive.features.profile.products

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.ProductActivity
import com.dornevik.speedhive.features.profile.LocalServerTest
import com.dornevik.speedhive.helpers.ExpiryNotificationDisplayer
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.notifications.AlarmReceiver
import com.dornevik.speedhive.services.notifications.LicenseExpirationNotification
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications.TransponderNotification
import com.dornevik.speedhive.utils.SerializationUtils
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Licence expiry reminders: when a reminder comes due, "Transponder expiring soon" is shown for the
 * rider's transponder and opens its product screen above the main screen (the alarm's reminder is
 * stored as triggered); a reminder for a transponder the rider no longer has shows nothing.
 */
@RunWith(RobolectricTestRunner::class)
class LicenceExpiryReminderTest : LocalServerTest() {

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each use takes the shadow of the NotificationManager that is current when it is
     * read; notifications are then read by id.
     */
    private val notifications get() = shadowOf(context.getSystemService(NotificationManager::class.java))
    /**
     * Parsed from JSON rather than constructed. Both tests use codeNr 77: the receiver and the
     * displayer are expected to post under id 77, and "TX-77" is expected as the notification
     * text.
     */
    private val chip: ChipProductsModel =
        Gson().fromJson("""{"chip":{"codeNr":77,"code":"TX-77"},"type":"","isFlex":true}""", ChipProductsModel::class.java)

    /**
     * Shared by both tests: the title, the text taken from the chip's code, and the intents behind
     * the content intent.
     */
    private fun assertReminderFor77() {
        val notification = notifications.getNotification(77)
        assertEquals("Transponder expiring soon", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("TX-77", notification.extras.getString(Notification.EXTRA_TEXT))
        // The shadow PendingIntent keeps every intent it wraps, in order, so the list is compared
        // as main screen first and product screen second.
        val intents = shadowOf(notification.contentIntent).savedIntents
        assertEquals(listOf(MainActivity::class.java.name, ProductActivity::class.java.name), intents.map { it.component!!.className })
    }

    @Test
    fun aDueAlarmShowsTheReminderAndMarksItTriggered() {
        // The 5 is the key the stored reminder is read back under, and the 77 equals the chip's
        // codeNr. The reminder is stamped with the current time.
        val reminder = TransponderNotification(5, TransponderNotification.NotificationWarningPeriod.ONE_WEEK, 77, System.currentTimeMillis())
        // Stored before the broadcast. The last assertion reads entry 5 back from the stored
        // reminders, and its !! fails the test if that entry is missing.
        UserPreferencesHelper.addTransponderExpireNotification(context, reminder)

        // onReceive is called directly, with no AlarmManager involved. Both extras are byte arrays
        // made by SerializationUtils, the same form the receiver reads them in.
        AlarmReceiver().onReceive(context, Intent(context, AlarmReceiver::class.java)
            .putExtra(AlarmReceiver.EXTRA_CHIP_PRODUCT, SerializationUtils.serializeToByteArray(chip))
            .putExtra(AlarmReceiver.EXTRA_SCHEDULED_TRANSPONDER_NOTIFICATION, SerializationUtils.serializeToByteArray(reminder)))

        assertReminderFor77()
        assertTrue(UserPreferencesHelper.getTransponderExpireNotifications(context).notifications[5]!!.triggered)
    }

    @Test
    fun aDueReminderWorkShowsTheReminderForOwnedTransponders() {
        // The saved product list holds only chip 77, so the displayer is expected to post for 77
        // and to ignore any other number.
        val koin = GlobalContext.get()
        koin.get<Prefs>().saveAccountsProductsChipsModel(AccountsProductsChipsModel().apply { products = arrayListOf(chip) })
        val displayer = koin.get<ExpiryNotificationDisplayer>()

        // Chip 78 is not among the saved products, so nothing may be posted under id 78.
        displayer.showExpiryNotification(78, LicenseExpirationNotification.WarningPeriod.ONE_DAY)
        assertNull(notifications.getNotification(78))

        displayer.showExpiryNotification(77, LicenseExpirationNotification.WarningPeriod.ONE_DAY)
        assertReminderFor77()
    }
}
