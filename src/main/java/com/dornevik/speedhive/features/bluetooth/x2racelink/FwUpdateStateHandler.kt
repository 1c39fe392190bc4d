/*
 * Turns each firmware update state into a UI side effect. Upload progress goes into the shared
 * progress flow. Verification failures, errors and success each open a matching dialog through
 * model.showDialog. Each dialog carries the device type read from the view model's device state at
 * that moment.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2FwUpdateState
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/** Translates [X2FwUpdateState] values into UI progress or dialog events. */
internal class FwUpdateStateHandler(
    private val progressStateFlow: MutableStateFlow<Int?>,
    private val model: X2RaceLinkProductViewModel
) {
    /**
     * Called once per state value; each call reads the device state again, so a dialog shows
     * whatever device is active when that state arrives.
     */
    suspend operator fun invoke(state: X2FwUpdateState) {
        Timber.d("fw update state -> $state")
        // Both verification failures share one dialog. Success passes the firmware number, which
        // becomes an empty string when the device state or its metadata is null; the device type
        // may be null.
        when (state) {
            // None leaves the progress value and any dialogs as they are.
            X2FwUpdateState.None -> doNothingHere()
            is X2FwUpdateState.Uploading -> progressStateFlow.value = state.progress
            is X2FwUpdateState.CheckSumVerificationFail,
            is X2FwUpdateState.Md5VerificationFail ->
                model.showDialog(
                    ProductDetailsDialog.FwUpdate.UpdateVerificationFailed(
                        model.x2RaceLinkDeviceState.value?.deviceType
                    )
                )
            is X2FwUpdateState.Error ->
                model.showDialog(
                    ProductDetailsDialog.FwUpdate.UpdateFailedGenericError(
                        model.x2RaceLinkDeviceState.value?.deviceType
                    )
                )
            is X2FwUpdateState.Success ->
                model.showDialog(
                    ProductDetailsDialog.FwUpdate.UpdateCompleted(
                        model.x2RaceLinkDeviceState.value?.deviceType,
                        model.x2RaceLinkDeviceState.value?.fwMetaData?.number
                            ?: ""
                    )
                )
        }
    }
}
