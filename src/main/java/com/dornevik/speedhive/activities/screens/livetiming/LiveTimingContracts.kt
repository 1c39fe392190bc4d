/*
 * Converts a domain Event into the list's LiveEventUiModel. The event's flag status becomes a
 * drawable id, its date is formatted by the given DateHelperWrapper, and the Event itself is kept
 * as the model's backing model.
 */
package com.dornevik.speedhive.activities.screens.livetiming

import androidx.annotation.DrawableRes
import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.Event

/**
 * Only Green, Yellow, Red and Finish have drawables. Any other status yields null, so the row
 * shows no flag.
 */
@DrawableRes
fun Enums.FlagStatus.toImgResource(): Int? =
    when (this) {
        Enums.FlagStatus.Green -> R.drawable.flag_green
        Enums.FlagStatus.Yellow -> R.drawable.flag_yellow
        Enums.FlagStatus.Red -> R.drawable.flag_red
        Enums.FlagStatus.Finish -> R.drawable.flag_finish
        else -> null
    }

/**
 * Trial counts as premium here, so trial events also show the premium icon. A missing track
 * becomes an empty name.
 */
fun Event.toLiveEventUiModel(
    dateHelper: DateHelperWrapper
) = ListElement.LiveEventUiModel(
    name = name,
    flag = flag.toImgResource(),
    trackName = track?.name ?: "",
    date = dateHelper.getEventDate(date, true),
    isLive = isLive(),
    isPremium = paymentType == Enums.PaymentType.Premium || paymentType == Enums.PaymentType.Trial,
    backingModel = this
)
