/*
 * Fetches transponder details synchronously, blocking the caller until the first emission; any
 * thrown error yields null.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.models.products.DeviceDetails

internal fun X2RaceLinkProductViewModel.transponderInfoTask(tvc: String, transponderNumber: Int):
    DeviceDetails? = runCatching {
    productRepository.getTransponderInfo(tvc, transponderNumber, transponderNumber)
        .blockingFirst()
}.getOrNull()
