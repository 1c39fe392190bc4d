/*
 * Converts parsed RSS articles into MotorSportItem values. Missing text fields become empty
 * strings and a missing guid becomes a random UUID.
 */
package com.dornevik.speedhive.features.rss

import android.annotation.SuppressLint
import com.prof.rssparser.Article
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

private const val PATTERN_DISPLAY = "dd MMM HH:mm"
private const val PATTERN_RSS = "EEE, dd MMM yyyy HH:mm:ss z"

@SuppressLint("ConstantLocale")
private val formatter = SimpleDateFormat(PATTERN_RSS, Locale.ENGLISH)

@SuppressLint("ConstantLocale")
private val formatterDisplay = SimpleDateFormat(PATTERN_DISPLAY, Locale.getDefault())

fun Article.toMotorSportItem() =
    MotorSportItem(
        guid = guid ?: UUID.randomUUID().toString(),
        title = title ?: "",
        link = link ?: "",
        description = description ?: "",
        imageUrl = image,
        category = categories.firstOrNull() ?: "",
        pubDate = runCatching {
            // Parses the English RSS date, then re-formats it as day, month and time in the device
            // locale; a null or malformed date becomes an empty string instead of throwing.
            formatterDisplay.format(formatter.parse(pubDate))
        }.getOrNull() ?: ""
    )
