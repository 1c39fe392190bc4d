/*
 * Decides whether a popup may be shown: it needs a non-empty title and message and, when app
 * details are listed, at least one Android entry whose inclusive OS and app version bounds all
 * hold.
 */
package com.dornevik.speedhive.features.popups.networkmodels

fun PopUpModelItem.isValid(osVersion: Int, appVersion: String): Boolean {
    if (title.isEmpty() || message.isEmpty()) return false
    // Null or empty app details means no version restriction.
    val checker = appDetails?.takeIf { it.isNotEmpty() } ?: return true
    val matched = checker.firstOrNull {
        it.platform.equals(PLATFORM_ANDROID, true)
                && it.checkVersionsInRange(osVersion, appVersion).isSuccess
    }
    return matched != null
}

// Turns "major.minor[.patch][-suffix]" into a comparable number.
private fun String.parseVersionName(): Int {
    // Example: "2.15.3-beta" gives 2*1000000 + 15*10000 + 3*100 = 2150300; fewer than two parts,
    // or non-numeric ones, throw.
    val parts = substringBefore("-").split(".")
    return parts[0].toInt() * 1000000 + parts[1].toInt() * 10000 +
            (if (parts.size > 2) parts[2].toInt() else 0) * 100
}

/**
 * Each failed bound, or a version that fails to parse, becomes a failed Result, so that entry does
 * not match.
 */
fun AppDetail.checkVersionsInRange(osVersion: Int, appVersion: String) = runCatching {
    if (minOsVersion?.toIntOrNull()?.let(osVersion::lowerThan) == true)
        throw IllegalArgumentException("min os version mismatch")

    if (maxOsVersion?.toIntOrNull()?.let(osVersion::greaterThan) == true)
        throw IllegalArgumentException("max os version mismatch")

    if (minAppVersion?.parseVersionName()?.let(appVersion.parseVersionName()::lowerThan) == true)
        throw IllegalArgumentException("min app version mismatch")

    maxAppVersion?.parseVersionName()?.let {
        if (appVersion.parseVersionName() greaterThan it)
            throw IllegalArgumentException("max app version mismatch")
    }
}

private const val PLATFORM_ANDROID = "android"

private infix fun Int.lowerThan(os: Int) = this < os

private infix fun Int.greaterThan(os: Int) = this > os
