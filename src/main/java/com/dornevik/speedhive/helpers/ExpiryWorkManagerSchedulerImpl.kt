/*
 * Turns each active flex subscription into delayed one-time WorkManager jobs, one per warning
 * period, that run ExpiryNotificationWorker with the chip number and period name as input.
 * scheduleAll filters the products and calls schedule for each period; schedule computes the delay
 * and enqueues unique work. Every job carries a shared tag and a per-chip tag, which cancelAll and
 * cancelForChip use to remove jobs.
 */
package com.dornevik.speedhive.helpers

import android.content.res.Resources

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.notifications.LicenseExpirationNotification
import com.dornevik.speedhive.services.workers.ExpiryNotificationWorker

import java.util.concurrent.TimeUnit

import org.joda.time.DateTime

import timber.log.Timber

/**
 * Schedules expiry notifications using [ExpiryNotificationWorker] (WorkManager).
 */
class ExpiryWorkManagerSchedulerImpl(
    private val workManager: WorkManager,
    private val resources: Resources
) : LicenseExpiryReminder {

    override fun scheduleAll(products: List<ChipProductsModel>) {
        Timber.d("Scheduling expiry notifications for ${products.size} products")
        for (product in products) {
            val chipCodeNr = product.chip?.codeNr
            // Only flex products with a subscription expiry that has not already ended and with a
            // chip number get reminders.
            if (product.isFlex && product.subscription != null && product.subscription?.expires != null) {
                val expirationStr = ExpirationDateHelper.getSubscriptionExpirationDateString(
                    product.subscription?.expires,
                    resources
                )
                if (!expirationStr.ended && chipCodeNr != null) {
                    val expiresTime = DateTime(product.subscription?.expires)
                    for (period in LicenseExpirationNotification.WarningPeriod.entries) {
                        schedule(
                            LicenseExpirationNotification(
                                period,
                                chipCodeNr,
                                expiresTime.millis
                            )
                        )
                    }
                }
            }
        }
    }

    private fun schedule(notification: LicenseExpirationNotification) {
        val triggerAt = notification.getTriggerAtMillis()
        // The delay is the number of milliseconds until the trigger; a trigger 3,600,000 ms ahead
        // gives a one-hour delay, while a trigger already past is skipped.
        val delay = triggerAt - System.currentTimeMillis()
        if (delay <= 0) {
            return
        }

        val inputData = Data.Builder()
            .putInt("chip_code_nr", notification.chipCodeNr)
            .putString("warning_period", notification.warningPeriod.name)
            .build()

        // A unique name per chip and period, combined with REPLACE, means calling scheduleAll
        // again swaps out pending work instead of adding duplicates; chip 42 gives names of the
        // form expiry_42_ plus the period name.
        val uniqueName = uniqueName(notification.chipCodeNr, notification.warningPeriod)
        val workRequest = OneTimeWorkRequest.Builder(ExpiryNotificationWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(inputData)
            .addTag(TAG_EXPIRY)
            .addTag(tagForChip(notification.chipCodeNr))
            .build()

        workManager.enqueueUniqueWork(uniqueName, ExistingWorkPolicy.REPLACE, workRequest)
    }

    override fun cancelForChip(chipCodeNr: Int) {
        workManager.cancelAllWorkByTag(tagForChip(chipCodeNr))
    }

    override fun cancelAll() {
        Timber.d("Cancelling all expiry notifications")
        workManager.cancelAllWorkByTag(TAG_EXPIRY)
    }

    private fun uniqueName(chipCodeNr: Int, warningPeriod: LicenseExpirationNotification.WarningPeriod) =
        "expiry_${chipCodeNr}_${warningPeriod.name}"

    /**
     * Tags match exactly, so expiry_chip_4 never matches chip 42's expiry_chip_42.
     */
    private fun tagForChip(chipCodeNr: Int) = "expiry_chip_$chipCodeNr"

    companion object {
        const val TAG_EXPIRY = "transponder_expiry"
    }
}
