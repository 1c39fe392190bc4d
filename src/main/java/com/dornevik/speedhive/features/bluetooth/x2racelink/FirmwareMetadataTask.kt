/*
 * Fetches firmware metadata for one transponder number and device type, blocking on the first
 * value of the repository's stream; any thrown error yields null instead of propagating.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice

internal class FirmwareMetadataTask(
    private val model: X2RaceLinkProductViewModel,
    private val transponderNumber: Int,
    private val device: X2RacelinkDiscoveredDevice,
) : suspend () -> DeviceFirmwareMetadata? {
    override suspend fun invoke(): DeviceFirmwareMetadata? = runCatching {
        model.fwRepository
            .getFwMetadata(transponderNumber, device.deviceType)
            .blockingFirst()
    }.getOrNull()
}
