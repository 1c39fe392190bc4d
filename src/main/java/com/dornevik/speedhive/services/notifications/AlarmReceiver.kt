/*
 * Turns a scheduled transponder-expiry alarm broadcast into a user notification. onReceive reads
 * the chip product and the optional scheduled notification from byte-array extras. It marks the
 * matching stored notification as triggered in user preferences. It then builds a back stack of
 * the main screen under a product screen and wraps it in a one-shot PendingIntent. The
 * notification is posted under the chip code number, and any exception along this path is caught
 * and printed, so the alarm is dropped without a notification.
 */
package com.dornevik.speedhive.services.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.ProductActivity
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType
import com.dornevik.speedhive.services.push.NotificationChannelHelper
import com.dornevik.speedhive.utils.SerializationUtils
import com.dornevik.speedhive.utils.StringUtils
import org.parceler.Parcels

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val EXTRA_CHIP_PRODUCT = "extraChipProduct"
        const val EXTRA_SCHEDULED_TRANSPONDER_NOTIFICATION = "extraScheduledTransponderNotification"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) {
            return
        }
        try {
            // The as? cast gives null for a missing or different payload, and then nothing below
            // runs.
            val chipModel = SerializationUtils.deserializeByteArray(intent.getByteArrayExtra(EXTRA_CHIP_PRODUCT)) as? ChipProductsModel
            // A chip without codeNr throws, which is caught below, because that number is both the
            // PendingIntent request code and the notification id.
            chipModel?.let { model ->
                val transponderChipCodeNr =
                        model.chip?.codeNr ?: throw IllegalArgumentException("Required value was null.")
                // This extra is optional: without it the notification is still shown, but no
                // stored entry is marked.
                val scheduledTransponderNotifications =
                        SerializationUtils.deserializeByteArray(intent.getByteArrayExtra(EXTRA_SCHEDULED_TRANSPONDER_NOTIFICATION)) as? ScheduledTransponderNotifications.TransponderNotification

                scheduledTransponderNotifications?.apply {
                    val transponderNotifications =
                            UserPreferencesHelper.getTransponderExpireNotifications(SpeedhiveApplication.appContext)
                    // The stored copy found by notificationId is the one marked and written back,
                    // not the deserialized one; an id that is no longer stored is skipped.
                    transponderNotifications.notifications.get(notificationId)?.let {
                        it.triggered = true
                        // Persist the stored notification as triggered
                        UserPreferencesHelper.addTransponderExpireNotification(SpeedhiveApplication.appContext, it)
                    }
                }

                // TR2 chip types open the TR2 product screen with a Parcels-wrapped model; an
                // empty or other type falls back to ProductActivity.
                val productIntent = if (!StringUtils.isEmpty(model.type) && TR2TransponderChipType.containsChipType(model.type)) {
                    Tr2ProductActivityRef.newIntent(SpeedhiveApplication.appContext, Parcels.wrap(model))
                } else {
                    ProductActivity.newIntent(SpeedhiveApplication.appContext, model, true)
                }

                // getActivities places MainActivity under the product screen, so Back returns to
                // main. codeNr as the request code gives each chip its own PendingIntent, and
                // FLAG_ONE_SHOT lets it fire once.
                val pi = PendingIntent.getActivities(
                        SpeedhiveApplication.appContext,
                        transponderChipCodeNr,
                        arrayOf(getMainIntent(), productIntent),
                        PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)

                // Reusing codeNr as the notification id means a later alarm for the same chip
                // replaces the earlier notification.
                sendCustomNotification("Transponder expiring soon", model.chip?.code
                        ?: "n/a", transponderChipCodeNr, pi)
                AnalyticsManager.getInstance().trackEvent(
                        "Push Notifications",
                        "Receive Notification",
                        "Transponder expiring")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getMainIntent(): Intent {
        val mainIntent = MainActivity.newIntent(SpeedhiveApplication.appContext, true)
        // CLEAR_TOP reuses an existing MainActivity by clearing the activities above it instead of
        // stacking a second one.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        return mainIntent
    }

    private fun sendCustomNotification(notificationTitle: String, notificationMessage: String, notificationId: Int, pendingIntent: PendingIntent) {
        // setOnlyAlertOnce keeps a repost under the same id from alerting again.
        val builder = getNotificationBuilder()
                .setContentTitle(notificationTitle)
                .setContentText(notificationMessage)
                .setStyle(NotificationCompat.BigTextStyle().bigText(notificationMessage))
                .setOnlyAlertOnce(true)
                .setContentIntent(pendingIntent)
        val notificationManager = SpeedhiveApplication.appContext.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager

        notificationManager?.notify(notificationId, builder.build())
    }

    private fun getNotificationBuilder(): NotificationCompat.Builder {
        val alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // Shared defaults: the default channel, app icon and accent colour, the system
        // notification sound, and auto-cancel when tapped.
        return NotificationCompat.Builder(SpeedhiveApplication.appContext, NotificationChannelHelper.CHANNEL_ID_DEFAULT)
                .setSmallIcon(R.drawable.icon_my_results)
                .setColor(ContextCompat.getColor(SpeedhiveApplication.appContext, R.color.app_accent))
                .setAutoCancel(true)
                .setSound(alarmSound)
    }
}
