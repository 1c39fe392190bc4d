/*
 * Keeps system alarms for transponder subscription expiry warnings in step with the stored chip
 * products, profile settings and saved notification list. setTransponderExpiryAlarmNotifications
 * is the one public entry: it first cancels alarms stored under the older keying, then cancels
 * alarms for chips no longer owned, then, only when both push settings allow, arms one alarm per
 * warning period for each flex chip whose subscription has not ended. Each alarm is a broadcast to
 * AlarmReceiver whose PendingIntent request code is the notification id, so cancelling and
 * replacing depend on reusing that id. Each arm or cancel also updates UserPreferencesHelper, the
 * shared record between runs.
 */
package com.dornevik.speedhive.helpers

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.notifications.AlarmReceiver
import com.dornevik.speedhive.services.notifications.ScheduledTransponderNotifications.TransponderNotification
import com.dornevik.speedhive.utils.SerializationUtils
import org.joda.time.DateTime
import java.util.Date

/**
 * Holds only the Context, used for preferences, the AlarmManager service, resources for expiry
 * text and PendingIntent creation.
 */
@Suppress("UNUSED")
class ExpiryAlarmHelper(private val context: Context) {

    /**
     * Cancelling runs before any scheduling and does not depend on push settings, so chips that
     * are gone lose their alarms even when push is off, while alarms for owned chips are then left
     * untouched.
     */
    fun setTransponderExpiryAlarmNotifications() {

        val chipsModel = UserPreferencesHelper.getAccountsProductsChipsModel(context)
        val chipProducts = chipsModel?.products

        cancelDeprecatedTransponderExpireNotifications(chipProducts)

        // Read after the older-key cleanup so this snapshot reflects any preference changes that
        // step made.
        val scheduledTransponderNotifications =
            UserPreferencesHelper.getTransponderExpireNotifications(context)

        //Remove the expiry notifications for trasponders no longer owned by the user.
        scheduledTransponderNotifications.notifications.forEach { transponderNotificationEntry ->
            val chipProductWithReceivedProductNotification =
                chipProducts?.find { it.chip?.codeNr == transponderNotificationEntry.value.chipCodeNr }
            // A null product list also lands here: find is never called, the result is null, and
            // every stored notification is cancelled.
            if (chipProductWithReceivedProductNotification == null) {
                cancelAlarm(transponderNotificationEntry.value)
            }
        }

        val speedhiveProfile = UserPreferencesHelper.getSpeedhiveProfile(context)
        // A missing profile counts as push disabled, while a missing settings object counts as
        // expiry warnings enabled, so appNotify true with a null notifySettingsDto still schedules
        // alarms.
        val appNotifyPushEnabled = speedhiveProfile?.appNotify ?: false
        val productExpirePushEnabled =
            speedhiveProfile?.notifySettingsDto?.productExpireWarning ?: true

        // Only flex chips with a subscription expiry date pass the filter below, which is what
        // lets the cast to Date succeed.
        if (appNotifyPushEnabled && productExpirePushEnabled) {

            //Add alarms for all expiry warnings on available chips.
            chipProducts?.filter { chipProduct -> chipProduct.isFlex && chipProduct.subscription != null && chipProduct.subscription?.expires != null }
                ?.forEach { chipProduct ->
                    val dateTimeExpiration =
                        chipProduct.subscription?.expires as Date
                    val subscriptionExpirationDate = ExpirationDateHelper.getSubscriptionExpirationDateString(
                        dateTimeExpiration,
                        context.resources
                    )

                    // Subscriptions that have already ended get no new alarms, and any stored ones
                    // for that chip are left as they are.
                    if(!subscriptionExpirationDate.ended) {
                        // Throws if the chip or its code number is null; the Int form is what
                        // notifications are matched and stored by.
                        val codeNr = requireNotNull(chipProduct.chip?.codeNr).toInt()

                        val expiredam = DateTime(chipProduct.subscription!!.expires);
                        // Set before setOrUpdateAlarm serializes the product, so the receiver gets
                        // the computed expiry text.
                        chipProduct.expirationDate = subscriptionExpirationDate;

                        // Existing notifications for this chip, matched by chip code number rather
                        // than by map key.
                        val transponderNotifications =
                            scheduledTransponderNotifications.notifications
                                .filter { entry -> entry.value.chipCodeNr == codeNr }
                                .toMutableMap()

                        if (transponderNotifications.isNotEmpty()) {
                            transponderNotifications.forEach { transponderNotification ->
                                if (transponderNotification.value.expiresAtMillis != expiredam.millis || !transponderNotification.value.triggered) {
                                    transponderNotification.value.expiresAtMillis = expiredam.millis
                                    setOrUpdateAlarm(transponderNotification.value, chipProduct)
                                }
                            }
                        } else {
                            // First scheduling for this chip: one notification per warning period,
                            // with the period ordinal added to the truncated current time so ids
                            // made in this loop differ from each other.
                            TransponderNotification.NotificationWarningPeriod.values()
                                .forEach { notificationWarningPeriod ->
                                    val transponderNotification =
                                        TransponderNotification(
                                            System.currentTimeMillis().toInt() + notificationWarningPeriod.ordinal,
                                            notificationWarningPeriod,
                                            codeNr,
                                            expiredam.millis
                                        )
                                    setOrUpdateAlarm(transponderNotification, chipProduct)
                                }
                        }
                    }
                }
        }
    }


    @Deprecated("Remove in the future, added to have a smooth migration to below default notifications.")
    private fun cancelDeprecatedTransponderExpireNotifications(chipProducts: ArrayList<ChipProductsModel>?) {
        // Here map keys are compared with chip code numbers, and only entries whose key matches an
        // owned chip are cancelled.
        UserPreferencesHelper.getTransponderExpireNotifications(context).notifications.forEach { transponderNotificationEntry ->
            val chipProductWithReceivedProductNotification =
                chipProducts?.find { it.chip?.codeNr == transponderNotificationEntry.key }
            if (chipProductWithReceivedProductNotification != null) {
                cancelDeprecatedAlarm(transponderNotificationEntry)
            }
        }
    }

    @Deprecated("Remove in the future, added to have a smooth migration to below default notifications.")
    private fun cancelDeprecatedAlarm(transponderNotificationEntry: Map.Entry<Int, TransponderNotification>) {
        UserPreferencesHelper.removeDeprecatedTransponderExpireNotification(context, transponderNotificationEntry.value)
        try {
            val intent = Intent(context, AlarmReceiver::class.java)

            // PendingIntents are matched by request code and intent data, ignoring extras, so a
            // bare AlarmReceiver intent with the map key finds the alarm armed under that key.
            val alarmIntent = PendingIntent.getBroadcast(
                context, transponderNotificationEntry.key, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(alarmIntent)
        } catch (e: Exception) {
            // A failure is logged and reported, not rethrown, so the caller's loop goes on; the
            // preference entry was already removed above.
            AnalyticsManager.getInstance().log(
                ExpiryAlarmHelper::class.java.name,
                "AlarmManager update was not canceled. $e"
            )
            AnalyticsManager.getInstance().trackException(ExpiryAlarmHelper::class.java.name, e)
        }
    }

    private fun cancelAlarm(transponderNotification: TransponderNotification) {
        // Preferences are updated before the system cancel, so the record is dropped even if
        // cancel throws.
        UserPreferencesHelper.removeTransponderExpireNotification(context, transponderNotification)
        try {
            val intent = Intent(context, AlarmReceiver::class.java)

            // Built with the notification id and the same flags as setOrUpdateAlarm so it resolves
            // to the PendingIntent that armed the alarm.
            val alarmIntent = PendingIntent.getBroadcast(
                context, transponderNotification.notificationId, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            alarmManager.cancel(alarmIntent)
        } catch (e: Exception) {
            AnalyticsManager.getInstance().log(
                ExpiryAlarmHelper::class.java.name,
                "AlarmManager update was not canceled. $e"
            )
            AnalyticsManager.getInstance().trackException(ExpiryAlarmHelper::class.java.name, e)
        }
    }

    /**
     * Reusing notificationId with FLAG_UPDATE_CURRENT swaps in fresh extras, and setting an alarm
     * with an equal PendingIntent replaces the earlier one, so repeated calls update rather than
     * duplicate.
     */
    private fun setOrUpdateAlarm(
        transponderExpireNotification: TransponderNotification,
        chipProduct: ChipProductsModel
    ) {
        val alarmMgr = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent(context, AlarmReceiver::class.java);
        val extras = Bundle()
        // Both objects travel as serialized byte arrays under these keys; the receiver has to read
        // them back with the same names.
        extras.putByteArray(
            "extraScheduledTransponderNotification",
            SerializationUtils.serializeToByteArray(transponderExpireNotification)
        )
        extras.putByteArray(
            "extraChipProduct",
            SerializationUtils.serializeToByteArray(chipProduct)
        )
        intent.putExtras(extras);

        val alarmIntent = PendingIntent.getBroadcast(
            context,
            transponderExpireNotification.notificationId,
            intent,
            PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        );
        // RTC_WAKEUP uses wall-clock time and wakes the device; set is inexact on recent Android
        // versions, so delivery may be deferred.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, transponderExpireNotification.getTriggerAtMillis(), alarmIntent);
        // Recorded only after the alarm is set, so if set throws nothing is stored.
        UserPreferencesHelper.addTransponderExpireNotification(context, transponderExpireNotification);

    }
}
