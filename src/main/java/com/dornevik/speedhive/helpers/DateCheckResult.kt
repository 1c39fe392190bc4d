/*
 * Holds a formatted end date and whether that date has passed.
 */
package com.dornevik.speedhive.helpers

data class DateCheckResult(
    val endDateFormatted: String,
    val isEnded: Boolean,
)
