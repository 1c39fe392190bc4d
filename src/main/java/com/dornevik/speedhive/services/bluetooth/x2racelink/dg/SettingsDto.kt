/*
 * Groups optional device setting blocks into one value, each defaulting to null so a caller can
 * fill in only the blocks it has.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg

import com.dornevik.speedhive.services.bluetooth.x2racelink.Antenna
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanBroadcastIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanFilterSettings
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatInterval
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTiming
import com.dornevik.speedhive.services.bluetooth.x2racelink.LinkLostTimeout
import com.dornevik.speedhive.services.bluetooth.x2racelink.SettingsFlags

/**
 * With named arguments any subset can be set, e.g. SettingsDto(antenna = a) leaves the other eight
 * fields null; copy() likewise replaces single blocks while keeping the rest.
 */
data class SettingsDto(
    val canFilters: CanFilterSettings? = null,
    val canIds: CanIds? = null,
    val canRepeatIds: CanRepeatIds? = null,
    val canBroadcastIds: CanBroadcastIds? = null,
    val canRepeatIntervals: CanRepeatInterval? = null,
    val antenna: Antenna? = null,
    val linkLostTimeout: LinkLostTimeout? = null,
    val canTiming: CanTiming? = null,
    val flags: SettingsFlags? = null)
