/*
 * Reads license info, syncs it if needed, sends diagnostics, then reloads user products when the
 * sync asks for it.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import kotlinx.coroutines.CoroutineScope

internal suspend fun X2RaceLinkProductViewModel.syncLicenseAndDiagnostics(scope: CoroutineScope) {
    val licenseStatus = readLicenseInfo(scope)
    val shouldReloadProducts = syncLicenseIfNeeded(licenseStatus)
    x2Interactor.collectAndSendDiagnostics()

    if (shouldReloadProducts) {
        // A failed reload is ignored by runCatching.
        runCatching { refreshUserProducts() }
    }
}
