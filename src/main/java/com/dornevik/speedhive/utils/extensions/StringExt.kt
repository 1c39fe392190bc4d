/*
 * Parses a time string into signed milliseconds: null yields Long.MAX_VALUE, a string that does
 * not match yields 0, and a match reads either a clock form or a lap-count form.
 */
package com.dornevik.speedhive.utils.extensions

import android.annotation.SuppressLint

const val HOURS_24 = 86400000L

@SuppressLint("NewApi")
fun String?.timeToMilliseconds(): Long {
    if (this == null) return Long.MAX_VALUE

    // Hours are captured only when two colons come before the seconds, so "1:02.345" reads as 1
    // minute, 2 seconds, 345 ms = 62345.
    val regex =
        Regex(
            "^(?<sign>-)?((?<hh>\\d+):(?=\\d+:))?((?<mm>\\d+):)?(?<ss>\\d+)\\.(?<fff>\\d+)$|^(?<signlaps>[+-]*)\\s*?(?<laps>\\d+)\\s*lap(s)?$")

    regex.findAll(this)?.firstOrNull()?.let { m ->
        val negative = m.groups["sign"]?.value == "-"
        val hours = m.groups["hh"]?.value?.toInt()
        val minutes = m.groups["mm"]?.value?.toInt()
        val seconds = m.groups["ss"]?.value?.toInt()
        val milli = m.groups["fff"]?.value?.toInt()
        val laps = m.groups["laps"]?.value?.toInt()
        val negativeLaps = m.groups["signlaps"]?.value == "-"

        var newDuration = 0L

        // Each lap counts as 24 hours.
        laps?.let { newDuration += it * HOURS_24 }
        hours?.let { newDuration += it * 60L * 60 * 1000 }
        minutes?.let { newDuration += it * 60L * 1000 }
        seconds?.let { newDuration += it * 1000L }
        milli?.let { newDuration += it }

        // "-2 laps" gives -172800000, but "--2 laps" stays positive.
        if (negative || negativeLaps) newDuration *= (-1)
        return newDuration
    }
    return 0
}
