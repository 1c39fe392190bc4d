/*
 * Models a license as a run of whole days from a year-2000 base and checks whether it is usable at
 * a given time in epoch milliseconds. Start and end dates are computed on each call from
 * startDateFrom2000 and durationDays.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.SpeedhiveConstants

import java.util.Date

import org.joda.time.DateTime
import org.joda.time.Instant

class LicenseStatus(
    byteArray: ByteArray,
    val startDateFrom2000: Int, // number of days from Jan 1, 2000
    val durationDays: Int, // 65535 means 'unlimited'
    var isValid: Boolean = false
) : LicenseResponse(byteArray, CmdResult.SUCCESS) {

    override fun toString(): String {
        return "(start=$startDateFrom2000, duration=$durationDays, isValid=$isValid)"
    }

    /**
     * isValid defaults to false and must be set before this can return true; the default atTime is
     * taken fresh on each call.
     */
    fun isLicenseOk(atTime: Long = Date().time) = isValid && isActive(atTime)

    /**
     * Uses a strict comparison, so the license is still not expired at the exact end instant.
     */
    fun isExpired(atTime: Long = Date().time): Boolean {
        val endDate = this.endDateTimeUTC().toInstant()
        val checkTime = Instant.ofEpochMilli(atTime)
        return checkTime.isAfter(endDate)
    }

    fun isActive(atTime: Long = Date().time): Boolean {
        if (this.isUnlimited()) return true
        // A zero-day license is never active. For example, with start 100 and duration 30, it is
        // active only after day 100 and up to day 130; at the exact start instant, isBefore
        // returns false.
        if (this.isExpired(atTime) || durationDays == 0) return false
        return startDateTimeUTC().toInstant().isBefore(Instant.ofEpochMilli(atTime))
    }

    fun isUnlimited() = durationDays == 65535

    fun endDateTimeUTC(): DateTime = startDateTimeUTC().plusDays(durationDays)

    fun startDateTimeUTC(): DateTime = SpeedhiveConstants.YEAR_2000.plusDays(startDateFrom2000)

    val endDateLocal: Date
        get() = endDateTimeUTC().toDate()
}
