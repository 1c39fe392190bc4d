/*
 * Sends a rename to the products API, or deletes the custom name when the new name is empty. It
 * blocks for the first response and requires success. On success it updates the cached account
 * model in prefs, the active device state, the chip product and the details UI state. Any failure
 * is logged and shows a retry snackbar.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.chips.RenameChipModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import timber.log.Timber

/** Renames or removes the custom device name — from the user prompt dialog. */
internal class RenameDevicePrompt(
    private val model: X2RaceLinkProductViewModel,
    private val newName: String
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // A thrown API error, a failed require or a bad serial all end in onFailure.
        runCatching {
            (if (newName.isEmpty()) model.usersAndProductsApi.deleteChipName(model.serialNumber.toLong())
            else model.usersAndProductsApi.renameChip(
                RenameChipModel().apply {
                    // toLong throws for a non-numeric serial, and runCatching turns that into a
                    // failure.
                    chipNumber = model.serialNumber.toLong()
                    name = newName
                })).blockingFirst().also { require(it.success) }
        }.onSuccess {
            // When no account model is cached, prefs are skipped and only in-memory state changes.
            model.prefs.accountsProductsChipsModel?.also { accountModel ->
                accountModel.products
                    ?.find { it?.chip?.id == model.chipProductModel.value?.chip?.id }?.chip?.customName = newName
                // The whole model is saved again even if no product matched.
                model.prefs.saveAccountsProductsChipsModel(accountModel)
            }

            // Update the currently active device and current product state
            model.x2RaceLinkDeviceState.value
                ?.deviceMetaData?.productLabel = newName
            // An empty name is stored as an empty string, not null.
            model.chipProductModel.value?.chip?.customName = newName

            // update copies the state atomically, so other fields of the UI state are kept.
            model._deviceDetailsUiState.update {
                it.copy(name = newName)
            }

            // No message appears when the callback is not set.
            model.showSnackbarMessage?.invoke(R.string.transponder_name_updated_successfully)
        }.onFailure {
            Timber.e(it)
            model.showSnackbarMessage?.invoke(R.string.error_retry)
        }
    }
}
