/*
 * Pairs a chip code with a license expiry time and computes when a warning should fire by
 * subtracting the chosen period from that expiry.
 */
package com.dornevik.speedhive.services.notifications

import java.util.concurrent.TimeUnit

data class LicenseExpirationNotification(
    val warningPeriod: WarningPeriod,
    val chipCodeNr: Int,
    var expiresAtMillis: Long
) {
    fun getTriggerAtMillis(): Long {
        // Periods are fixed 24-hour days, and ONE_MONTH counts as 30 days.
        val warningPeriodInMillis = when (warningPeriod) {
            WarningPeriod.ONE_MONTH -> TimeUnit.DAYS.toMillis(30)
            WarningPeriod.ONE_WEEK -> TimeUnit.DAYS.toMillis(7)
            WarningPeriod.THREE_DAYS -> TimeUnit.DAYS.toMillis(3)
            WarningPeriod.ONE_DAY -> TimeUnit.DAYS.toMillis(1)
        }

        // With ONE_WEEK and expiresAtMillis 1,000,000,000, the result is 1,000,000,000 -
        // 604,800,000 = 395,200,000.
        return expiresAtMillis - warningPeriodInMillis
    }

    enum class WarningPeriod {
        ONE_MONTH,
        ONE_WEEK,
        THREE_DAYS,
        ONE_DAY
    }
}
