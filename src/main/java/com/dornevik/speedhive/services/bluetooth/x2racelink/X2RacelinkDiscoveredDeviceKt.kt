@file:JvmName("X2RacelinkDiscoveredDeviceKt")

package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

private const val X2_RCLNK_GPS_FLEX = "racelinkv2gpsflex"
private const val X2_RCLNK_GPS_GO = "racelinkv2gpsgo"
private const val X2_RCLNK_PRO_FLEX = "racelinkv2proflex"
private const val X2_RCLNK_PRO_GO = "racelinkv2progo"
private const val X2_RCLNK_CLUB_FLEX = "racelinkv2clubflex"
private const val X2_RCLNK_CLUB_GO = "racelinkv2clubgo"

/**
 * Keyed by DornevikDevice.value. Each model lists its flex and go type ids.
 */
private val raceLinkIds = mapOf(
    DornevikDevice.X2_RACELINK_GPS.value to listOf(X2_RCLNK_GPS_FLEX, X2_RCLNK_GPS_GO),
    DornevikDevice.X2_RACELINK_PRO.value to listOf(X2_RCLNK_PRO_FLEX, X2_RCLNK_PRO_GO),
    DornevikDevice.X2_RACELINK_CLUB.value to listOf(X2_RCLNK_CLUB_FLEX, X2_RCLNK_CLUB_GO)
)

val ChipProductsModel.isX2Racelink: Boolean
    get() = raceLinkIds.flatMap { it.value }.contains(type)

/**
 * firstNotNullOf throws NoSuchElementException when type is no Racelink id or no key maps back
 * through DornevikDevice.from. Check isX2Racelink first.
 */
val ChipProductsModel.dornevikDevice: DornevikDevice
    get() = raceLinkIds.filterValues { it.contains(type) }.keys
        .firstNotNullOf { DornevikDevice.from(it) }

/**
 * The "go" ids are the variants getTypeId picks when licenseUnlimited is set.
 */
private val racelinkIdsUnlimitedLicense: List<String> = listOf(
    X2_RCLNK_GPS_GO, X2_RCLNK_PRO_GO, X2_RCLNK_CLUB_GO
)

val String.isX2RacelinkGoVersion: Boolean
    get() = racelinkIdsUnlimitedLicense.contains(this)
