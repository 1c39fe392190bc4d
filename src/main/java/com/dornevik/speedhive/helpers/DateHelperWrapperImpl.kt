/*
 * Adapts the static DateHelper formatters to the DateHelperWrapper interface, and passes the held
 * Context only where getEventDate needs it.
 */
package com.dornevik.speedhive.helpers

import android.content.Context

import java.util.Date

class DateHelperWrapperImpl(private val context: Context) : DateHelperWrapper {
    override fun getEventDate(date: Date?, withTime: Boolean): String = DateHelper.getEventDate(context, date, withTime)
    override fun getShortTime(date: Date?): String = DateHelper.getShortTime(date)
    override fun getFullDate(date: Date?): String = DateHelper.getFullDate(date)
}
