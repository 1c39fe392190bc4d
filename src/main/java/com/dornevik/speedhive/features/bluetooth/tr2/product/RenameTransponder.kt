/*
 * Renames or clears the transponder's custom name through the users-and-products API. On success
 * it updates the cached device details, chip model and UI state and sets the profile reload
 * result. Any failure is logged and shown with a retry snackbar.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.chips.RenameChipModel
import com.dornevik.speedhive.utils.ResultCode

import timber.log.Timber

internal suspend fun Tr2ProductDetailsVmImpl.renameTransponder(newName: String) {
    runCatching {
        // A null transponder number throws here, and runCatching routes it to onFailure.
        val chipNumber = requireNotNull(tr2Number.value).toInt().toLong()
        // An empty name removes the custom name instead of renaming
        val call =
            if (newName.isEmpty()) usersAndProductsApi.deleteChipName(chipNumber)
            else {
                val model = RenameChipModel()
                model.chipNumber = chipNumber
                model.name = newName
                usersAndProductsApi.renameChip(model)
            }
        // Blocks until the first response arrives.
        val result = call.blockingFirst()
        // A response with success false throws, so it also reaches onFailure.
        require(result.success)
    }.fold(
        onSuccess = {
            activityResultState.value = ResultCode.RELOAD_PROFILE
            tr2DiscoveredDevice.value?.deviceDetails?.run {
                // An empty name is stored as-is, so clearing the name leaves productLabel as an
                // empty string.
                productLabel = newName
            }
            chipProductModel.value?.chip?.run {
                customName = newName
            }
            val currentUiState = deviceDetailsUiState.value
            deviceDetailsUiState.value = currentUiState.copy(name = newName)
            showSnackbarMessage?.invoke(R.string.transponder_name_updated_successfully)

        },
        onFailure = {
            Timber.e(it)
            showSnackbarMessage?.invoke(R.string.error_retry)
        }
    )
}
