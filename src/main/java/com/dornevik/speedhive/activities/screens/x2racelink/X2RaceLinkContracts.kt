/*
 * Formats a subscription's remaining days as a plural year string, or null when no days remain.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import android.content.res.Resources

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.DeviceSubscription

fun DeviceSubscription.toText(res: Resources): String? {
    return if (availableDays > 0) {
        // Whole years by integer division: 400 days gives 1, while 200 gives 0.
        res.getQuantityString(R.plurals.year_subscription_plural, availableDays / 365)
    } else {
        null
    }
}
