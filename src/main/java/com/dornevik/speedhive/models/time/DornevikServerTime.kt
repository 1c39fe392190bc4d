/*
 * Wraps a raw server timestamp string and converts it on demand to epoch milliseconds, read as
 * UTC; null, empty or unparseable input yields null.
 */
package com.dornevik.speedhive.models.time

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

data class DornevikServerTime (private val timeUtc: String?)  {

    companion object {
        private val DATE_FORMATS = arrayOf(
            "yyyy-MM-dd'T'HH:mm:ss.SSS"
        )
    }

    fun getString(): String? {
        return timeUtc
    }

    val millis: Long?
        get() {
        if (timeUtc == null || timeUtc.isEmpty()) {
            return null
        }

        // Try each known format in turn; the first one that parses wins
        for (dateFormat in DATE_FORMATS) {
            try {
                val f = SimpleDateFormat(dateFormat, Locale.getDefault())
                f.timeZone = TimeZone.getTimeZone("UTC")
                // Keeps only three fractional digits, so ".123456" becomes ".123" before parsing.
                return f.parse(timeUtc.replaceFirst(Regex("(\\.\\d{3})\\d+"), "$1")).time
            } catch (ignored: Exception) {
            }
        }

        return null
    }

}
