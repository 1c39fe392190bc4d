/*
 * Holds the persisted transponder-expiry reminders, keyed by notification id, as Serializable
 * data. Each reminder derives its alarm time from the expiry minus its warning period and carries
 * a triggered flag.
 */
package com.dornevik.speedhive.services.notifications

import java.io.Serializable
import java.util.concurrent.TimeUnit

class ScheduledTransponderNotifications(transponderNotifications: HashMap<Int, TransponderNotification>) : Serializable {

    var notifications = HashMap<Int, TransponderNotification>()

    init {
        // The caller's map is kept as given, not copied.
        notifications = transponderNotifications
    }

    /**
     * POJO for a notification.
     */
    data class TransponderNotification(val notificationId: Int,
                                       val notificationType: NotificationWarningPeriod,
                                       val chipCodeNr: Int,
                                       var expiresAtMillis: Long,
                                       var triggered: Boolean = false
    ) : Serializable {

        /**
         * For example, an expiry of 864000000 ms (ten days) with THREE_DAYS gives 864000000 -
         * 259200000 = 604800000. ONE_MONTH is a fixed 30 days.
         */
        fun getTriggerAtMillis(): Long{
            return when(notificationType) {
                NotificationWarningPeriod.ONE_DAY -> expiresAtMillis - TimeUnit.DAYS.toMillis(1)
                NotificationWarningPeriod.THREE_DAYS -> expiresAtMillis - TimeUnit.DAYS.toMillis(3)
                NotificationWarningPeriod.ONE_WEEK -> expiresAtMillis - TimeUnit.DAYS.toMillis(7)
                NotificationWarningPeriod.ONE_MONTH -> expiresAtMillis - TimeUnit.DAYS.toMillis(30)
            }
        }

        enum class NotificationWarningPeriod {
            ONE_MONTH,
            ONE_WEEK,
            THREE_DAYS,
            ONE_DAY
        }
    }
}
