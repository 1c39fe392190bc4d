/*
 * Wraps ExpirationDateHelper with the held Resources, and picks which end date to report for a
 * device or product as a medium-style date in the default locale.
 */
package com.dornevik.speedhive.helpers

import android.content.res.Resources

import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

import java.text.DateFormat
import java.util.Date
import java.util.Locale

import timber.log.Timber

class ExpirationDateWrapperImpl(private val resources: Resources) : ExpirationDateWrapper {
    override fun getSubscriptionExpirationDate(endDate: Date): ExpirationDateHelper.ExpirationDate =
        ExpirationDateHelper.getSubscriptionExpirationDateString(endDate, resources)

    override fun checkDates(
        device: DiscoveredDevice?,
        model: ChipProductsModel?,
        date: Date?,
        forceCheck: Boolean?
    ): DateCheckResult {
        val formatted = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        val licenseEndDateLocal = device?.advData?.licenseEndDateLocal
        val subExpiresDate = model?.subscription?.expires
        // Precedence is the explicit date, then the device's advertised licence end date, then the
        // subscription expiry; the first non-null value wins.
        var dateEnd = date ?: licenseEndDateLocal ?: subExpiresDate

        // When forced or the device reports an expired licence, only the subscription expiry is
        // used. If it is null, the !! throws, the error is logged and the code falls back to
        // dateEnd.
        if (forceCheck == true || device?.advData?.licenseExpired == true) {
            try {
                val expirationDate = getSubscriptionExpirationDate(subExpiresDate!!)
                val dateDecodedFormat = formatted.format(subExpiresDate)
                return DateCheckResult(dateDecodedFormat, expirationDate.ended)
            } catch (ignored: Throwable) {
                Timber.e(ignored)
            }
        }

        dateEnd?.let {
            val expirationDate = getSubscriptionExpirationDate(it)
            val dateDecodedFormat = formatted.format(it)
            return DateCheckResult(dateDecodedFormat, expirationDate.ended)
        }

        // With no date from any source, the result is an empty string and not ended.
        return DateCheckResult("", false)
    }
}
