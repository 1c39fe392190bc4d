package com.dornevik.speedhive.features.bluetooth.x2racelink

internal suspend fun X2RaceLinkProductViewModel.syncLicenseAndRefresh() {
    val licenseWasSynced = syncLicenseIfNeeded()

    // Diagnostics are only sent when a device is known
    val hasDevice = x2RaceLinkDeviceState.value != null
    if (hasDevice) {
        x2Interactor.collectAndSendDiagnostics()
    }
    if (licenseWasSynced) {
        // Refresh errors are swallowed so they cannot fail the sync.
        runCatching {
            refreshUserProducts()
        }
    }
}
