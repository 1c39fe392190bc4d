/*
 * Holds transponder license data: the license hex string converts to bytes, and the end date,
 * stored as a day count, is an offset from the YEAR_2000 constant.
 */
package com.dornevik.speedhive.models.transponder

import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.utils.bytes.ByteUtils
import java.util.Date
import org.joda.time.DateTime

data class LicenseFile (
    val number: Int? = null,
    val license: String? = null,
    val daysvalid: Int? = null,
    private val enddate: Int? = null,
    val startdate: Int? = null
) {

    fun getLicenseByteArray(): ByteArray? {
        return ByteUtils.hexStringToByteArray(license)
    }

    /**
     * For enddate 10, both end-date getters give the moment ten days after YEAR_2000; a null
     * enddate gives null.
     */
    fun getEndDate(): Date? {
        if (enddate != null){
            return SpeedhiveConstants.YEAR_2000.plusDays(enddate.toInt()).toDate()
        }
        return null
    }

    fun endDateTimeInUtc(): DateTime? {
        if (enddate == null){
            return null
        }
        return SpeedhiveConstants.YEAR_2000.plusDays(enddate.toInt())
    }
}
