/*
 * Holds an immutable snapshot of one update check: version, priority, nullable staleness days,
 * allowed update types and download progress.
 */
package com.dornevik.speedhive.managers.update

data class UpdateInfo(
    val availableVersionCode: Int,
    val updatePriority: Int,
    val clientVersionStalenessDays: Int?,
    val isFlexibleAllowed: Boolean,
    val isImmediateAllowed: Boolean,
    val totalBytesToDownload: Long,
    val bytesDownloaded: Long,
    val installStatus: Int
)
