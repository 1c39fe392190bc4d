/*
 * Builds and posts a notification for a chip whose subscription is about to expire; tapping it
 * opens a product screen, chosen by product type, on top of MainActivity. showExpiryNotification
 * finds the product in the cached account data and builds the intent stack and PendingIntent. It
 * then hands these to sendCustomNotification, which posts under the chip number as the
 * notification id. Finally it records an analytics event.
 */
package com.dornevik.speedhive.helpers

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.ProductActivity
import com.dornevik.speedhive.activities.screens.profile.isTr2Transponder
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.bluetooth.x2racelink.isX2Racelink
import com.dornevik.speedhive.services.notifications.LicenseExpirationNotification
import com.dornevik.speedhive.services.push.NotificationChannelHelper

import org.parceler.Parcels

/**
 * Displays expiry notifications via the Android notification system and
 * tracks their receipt in analytics.
 */
class ExpiryNotificationDisplayerImpl(
    private val context: Context,
    private val prefs: Prefs
) : ExpiryNotificationDisplayer {

    override fun showExpiryNotification(chipCodeNr: Int, warningPeriod: LicenseExpirationNotification.WarningPeriod) {
        // Returns without notifying when no products are cached or none has this chip number; the
        // first match is used.
        val products = prefs.accountsProductsChipsModel?.products ?: return
        val model = products.firstOrNull { it.chip?.codeNr == chipCodeNr } ?: return

        // TR2 transponders open their own product screen, X2 Racelink products go through
        // MainActivity with a deep-link URI, and anything else opens ProductActivity.
        val intent = when {
            model.isTr2Transponder() -> Tr2ProductActivityRef.newIntent(context, Parcels.wrap(model))
            model.isX2Racelink ->
                MainActivity.newIntent(context, true).apply {
                    action = Intent.ACTION_VIEW
                    data = Uri.parse(DeepLinkHelper.createReturnUrlForX2RacelinkProduct(chipCodeNr))
                }
            else -> ProductActivity.newIntent(context, model, true)
        }

        // MainActivity sits under the target so that back navigation from the product lands there;
        // the last intent in the array is the one shown.
        val startActivities = arrayOf(
            MainActivity.newIntent(context, true),
            intent
        )
        startActivities[0].addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Using the chip number as the request code keeps PendingIntents for different chips
        // apart; FLAG_ONE_SHOT lets each fire only once.
        val pendingIntent = PendingIntent.getActivities(
            context,
            chipCodeNr,
            startActivities,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
        )

        val text = model.chip?.code ?: "n/a"
        val title = "Transponder expiring soon"
        sendCustomNotification(title, text, chipCodeNr, pendingIntent)

        AnalyticsManager.getInstance().trackEvent(
            "Push Notifications",
            "Receive Notification",
            "Transponder expiring"
        )
    }

    private fun sendCustomNotification(title: String, text: String, uId: Int, intent: PendingIntent) {
        val channelId = NotificationChannelHelper.CHANNEL_ID_DEFAULT

        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.icon_my_results)
            .setColor(ContextCompat.getColor(context, R.color.app_accent))
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setContentTitle(title)
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setOnlyAlertOnce(true)
            .setContentIntent(intent)

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        // Reusing the chip number as the id replaces an earlier notification for that chip, and
        // setOnlyAlertOnce keeps the sound from replaying while it is still showing.
        notificationManager?.notify(uId, builder.build())
    }
}
