/*
 * Maps nullable profile models to UI states and derives chip names and warnings. Each to*State
 * converter runs inside runCatching, so a null receiver or any failure while mapping yields that
 * state's None value.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.R
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.models.badges.Badge
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.profile.PersonalStatistics
import com.dornevik.speedhive.models.products.profile.ProfileVideos
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType
import com.dornevik.speedhive.services.bluetooth.x2racelink.isX2Racelink
import com.dornevik.speedhive.utils.google.YouTubeUtils

/**
 * Uses only the first video; a null or empty list ends as None, and a null id becomes an empty
 * string.
 */
fun ProfileVideos?.toYtState() = kotlin.runCatching {
    requireNotNull(this).videos!!.first().let {
        YouTubeVideosState.YouTubeVideo(
            YouTubeUtils.thumbnailUrl(it.id ?: ""),
            it.id ?: ""
        )
    }
}.getOrDefault(YouTubeVideosState.None)

/**
 * Average position gets a P prefix, so 3 becomes P3.
 */
fun PersonalStatistics?.toStatsState() = kotlin.runCatching {
    requireNotNull(this).let {
        StatsState.StatsModel(
            filter = it.filter ?: "",
            events = it.events.toString(),
            races = it.races.toString(),
            avgPos = "P${it.averagePos}",
            accountId = it.accountId
        )
    }
}.getOrDefault(StatsState.None)

fun Badge?.toAchState() = kotlin.runCatching {

    requireNotNull(this).let {
        // Totals 1 and 2 get their own background; anything else, including 0, uses the many
        // background.
        val cardBackground = when (it.total) {
            1 -> R.drawable.badges_bg_1
            2 -> R.drawable.badges_bg_2
            else -> R.drawable.badges_bg_many
        }
        AchievementsState.Model(
            bgRes = cardBackground,
            badge = it
        )
    }

}.getOrDefault(AchievementsState.None)

/**
 * Gives the code, then " • " and the custom name if that is non-empty; a null chip gives an empty
 * string.
 */
fun ChipProductsModel.name() = buildString {
    this@name.chip?.let {
        it.code.let { append(it) }
        if (!it.customName.isNullOrEmpty()) {
            append(" • ")
            append(it.customName)
        }
    }
}

fun ChipProductsModel.isTr2Transponder(): Boolean {
    return if (this.type.isNullOrEmpty()) false else TR2TransponderChipType.containsChipType(this.type)
}

fun ChipProductsModel.toWarning(expirationDate: ExpirationDateWrapper?): Warning? {
    expirationDate ?: return null

    // The first match wins: out of use, then sync needed, then expired, then firmware update. A
    // chip that needs syncing but is neither TR2 nor X2 returns null, even if it has also expired.
    return when {
        !isInUse() -> Warning.OutOfUse(state!!)
        subscription?.subscriptionNeedsToBeSynced() ?: false -> if (isTr2Transponder() || this.isX2Racelink) {
            Warning.SubscriptionUpdate
        } else {
            null
        }
        subscription?.expired(expirationDate) ?: false -> Warning.SubscriptionRenew
        firmwareUpdateStatus == ChipProductsModel.SpeedhiveFirmwareUpdateStatus.UPDATE_AVAILABLE -> Warning.FwUpdate
        else -> null
    }
}
