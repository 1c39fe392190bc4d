/*
 * Runs as a background WorkManager job that reads a chip code and a warning period name from its
 * input data and passes them to the injected displayer to show an expiry notification, then
 * reports success.
 */
package com.dornevik.speedhive.services.workers

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.dornevik.speedhive.helpers.ExpiryNotificationDisplayer
import com.dornevik.speedhive.services.notifications.LicenseExpirationNotification
import org.koin.core.component.KoinComponent

class ExpiryNotificationWorker(
    context: Context,
    params: WorkerParameters,
    private val notificationHelper: ExpiryNotificationDisplayer,
) : CoroutineWorker(context, params), KoinComponent {

    companion object {
        const val KEY_CHIP_CODE_NR = "chip_code_nr"
        const val KEY_WARNING_PERIOD = "warning_period"
    }

    override suspend fun doWork(): Result {
        // An absent chip code is not rejected; it reads as -1 and is still passed on.
        val chipCode = inputData.getInt(KEY_CHIP_CODE_NR, -1)
        val warningPeriodString = inputData.getString(KEY_WARNING_PERIOD)
            ?: return Result.failure()

        val warningPeriod = warningPeriodString.let {
            // The stored text must match a WarningPeriod constant name exactly, or valueOf throws.
            LicenseExpirationNotification.WarningPeriod.valueOf(it)
        }

        notificationHelper.showExpiryNotification(chipCode, warningPeriod)
        return Result.success()
    }
}
