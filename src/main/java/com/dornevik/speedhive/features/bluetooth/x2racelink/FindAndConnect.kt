/*
 * Fetches transponder info, firmware metadata and chip owner concurrently in the given scope,
 * stores them on the discovered device and flags whether the signed-in user owns it.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun X2RaceLinkOnboardingViewModel.findAndConnect(
    device: X2RacelinkDiscoveredDevice,
    scope: CoroutineScope
) {
    val transponderNumber = device.advData.transponderNumber
    val tvc = device.advData.tvc
    // Not wrapped in runCatching, so a failure here is rethrown at its await and skips the
    // ownership check.
    val deviceMetaDataDeferred = scope.async {
        productRepository
            .getTransponderInfo(tvc, transponderNumber, transponderNumber).blockingFirst()
    }
    val fwMetaDataDeferred = scope.async {
        kotlin.runCatching {
            fwRepository.getFwMetadata(transponderNumber, device.deviceType).blockingFirst()
        }.getOrNull()
    }
    val ownerDeferred = scope.async {
        kotlin.runCatching {
            usersAndProductsApi.getChipOwnerByChipCode(transponderNumber.toString())
                .blockingFirst()
        }.getOrNull()
    }
    device.fwMetaData = fwMetaDataDeferred.await()
    device.deviceMetaData = deviceMetaDataDeferred.await()
    val userId = prefs.userCreds?.userId
    val ownerId = ownerDeferred.await()?.userId
    // A null userId never matches, so no signed-in user or a failed owner lookup yields false.
    device.isMyDevice = userId != null && userId == ownerId
}
