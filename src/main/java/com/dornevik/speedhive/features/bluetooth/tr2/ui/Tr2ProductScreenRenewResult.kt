/*
 * Handles an ActivityResult. Only a result code equal to ResultCode.POLL_NEW_LICENSE.code makes
 * the view model poll for a new license.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.activity.result.ActivityResult

import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel
import com.dornevik.speedhive.utils.ResultCode

internal class Tr2ProductScreenRenewResult(private val viewModel: Tr2ProductDetailsViewModel) : (ActivityResult) -> Unit {
    override operator fun invoke(activityResult: ActivityResult) {
        // Any other code, including a cancel, is ignored, and the result's data intent is never
        // read.
        if (activityResult.resultCode == ResultCode.POLL_NEW_LICENSE.code) {
            viewModel.pollNewLicense()
        }
    }
}
