/*
 * Reports a license sync result to the user. A failure shows an error snackbar. A success clears
 * the pending-sync flag, and when a status came back it also updates the license UI and confirms
 * the sync.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import kotlin.jvm.internal.Ref
import timber.log.Timber

internal fun X2RaceLinkProductViewModel.reportLicenseSyncResult(
    syncResult: Result<LicenseStatus?>,
    licenseWasSynced: Ref.BooleanRef
) {
    if (syncResult.isFailure) {
        showSnackbarMessage?.invoke(R.string.updating_license_error)
    }
    if (syncResult.isSuccess) {
        val licenseStatus = syncResult.getOrNull()
        // Cleared on any success, including a null status.
        shouldSyncLicenseState.value = false
        if (licenseStatus != null) {
            updateLicenseUi(licenseStatus)
            showSnackbarMessage?.invoke(R.string.subscription_synced_successfully)
        }
    }

    Timber.d("sync license result isSuccess = ${syncResult.isSuccess}, licenseWasSynced = ${licenseWasSynced.element}")
}
