/*
 * Reacts to license update results: an error shows a snackbar through the view model's optional
 * callback, a success sends diagnostics for the signed-in user, and any other result is ignored.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.utils.doNothingHere

import kotlinx.coroutines.flow.FlowCollector

internal class LicenseSyncCollector(
    private val vm: Tr2ProductDetailsVmImpl
) : FlowCollector<DataResult<LicenseResponse?>> {
    override suspend fun emit(result: DataResult<LicenseResponse?>) {
        // A success with no user credentials or no user id throws IllegalArgumentException from
        // requireNotNull.
        when (result) {
            is DataResult.Error -> vm.showSnackbarMessage?.invoke(R.string.updating_license_error)
            is DataResult.Success -> vm.diagnosticsHandler.collectAndSendDiagnostics(
                requireNotNull(vm.userCreds?.userId)
            )

            else -> doNothingHere()
        }
    }
}
