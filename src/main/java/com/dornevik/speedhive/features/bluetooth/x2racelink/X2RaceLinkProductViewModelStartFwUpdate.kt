/*
 * Checks the device's major firmware version against those listed in config, downloads the
 * firmware file with its checksum, then launches the interactor's update flow in the receiving
 * scope. Each distinct update state goes to a handler that gets the progress flow and the model.
 * An incompatible version or a failed download ends in a dialog, and the download dialog retries
 * through startFwUpdate.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal suspend fun CoroutineScope.startFwUpdateFlow(
    device: X2RacelinkDiscoveredDevice,
    model: X2RaceLinkProductViewModel,
    progressStateFlow: MutableStateFlow<Int?>
) {
    val majorVersions = device.fwMetaData?.majorVersionNumber

    // Ensure the major version is listed in SpeedhiveConfig
    if (!model.speedhiveConfig.x2RacelinkFwMajorVersions.contains(majorVersions)) {
        model.showDialog(
            ProductDetailsDialog.FwUpdate.UpdateFailedVersionIncompatible(
                device = model.x2RaceLinkDeviceState.value?.deviceType
            )
        )
        return
    }

    // A missing checksum or URL throws inside runCatching, so it is reported as a download
    // failure.
    val tr2FileAndMd5 = runCatching {
        val md5sum = requireNotNull(device.fwMetaData?.md5sum)
        val downloadUrl = requireNotNull(device.fwMetaData?.url)
        // blockingFirst holds this coroutine's thread until the download emits its first value.
        val file = model.fwRepository.getTr2Firmware(downloadUrl).blockingFirst()
        file to md5sum
    }

    if (tr2FileAndMd5.isFailure) {
        model.showDialog(
            ProductDetailsDialog.FwUpdate.UpdateFailedFirmwareDownloadFailed(
                device = model.x2RaceLinkDeviceState.value?.deviceType
            ) {
                model.startFwUpdate(device)
            }
        )
    }

    if (tr2FileAndMd5.isSuccess) {
        val value = tr2FileAndMd5.getOrThrow()
        model.x2Interactor.updateFw(value.first, value.second)
            .distinctUntilChanged()
            .onEach(FwUpdateStateHandler(progressStateFlow, model)::invoke)
            .launchIn(this)
    }
}
