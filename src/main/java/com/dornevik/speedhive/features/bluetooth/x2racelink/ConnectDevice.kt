/*
 * Fetches transponder details and firmware metadata for a discovered device concurrently, then
 * stores both results on the device.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.connectDevice(
    device: X2RacelinkDiscoveredDevice,
    model: X2RaceLinkProductViewModel
) {
    val transponderNumber = device.advData.transponderNumber
    val tvc = device.advData.tvc

    // Both tasks start before either is awaited, so the two lookups overlap; the function returns
    // only once both finish.
    val transponderInfoAsync = async { model.transponderInfoTask(tvc, transponderNumber) }
    val fwMetaDataAsync = async { FirmwareMetadataTask(model, transponderNumber, device)() }

    device.fwMetaData = fwMetaDataAsync.await()
    device.deviceMetaData = transponderInfoAsync.await()
}
