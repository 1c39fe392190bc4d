/*
 * Disconnects the current transponder from the signed-in user and reports the result. Any failure
 * is logged and shown as a retry snackbar instead of being thrown, including a null number, a
 * non-numeric number or a non-200 status.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.R
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.models.products.accounts.ErrorModel
import com.dornevik.speedhive.utils.ResultCode
import timber.log.Timber

internal class DisconnectTransponderLambda(private val vm: Tr2ProductDetailsVmImpl) {

    suspend operator fun invoke() = runCatching {
        val transponderNo = requireNotNull(vm.tr2Number.value).toInt()

        val response = vm.usersAndProductsApi.disconnectChipFromUser(vm.userCreds?.userId, transponderNo.toLong()).blockingFirst() as ErrorModel
        // Any status other than 200 throws here, so the reminder is kept and the failure handler
        // runs.
        require(response.status == 200)
        vm.licenseExpiryReminder.cancelForChip(transponderNo)

        vm.dialogDispatcher.offerDialog(Dialog.SnackbarMsg(R.string.transponder_disconnected_successfully))
        vm.activityResultState.value = ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER

    }.onFailure {
        Timber.e(it)
        vm.showSnackbarMessage?.invoke(R.string.error_retry)
    }
}
