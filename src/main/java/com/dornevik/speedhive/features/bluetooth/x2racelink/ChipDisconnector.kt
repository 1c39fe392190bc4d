/*
 * Detaches a chip from the signed-in user on the server and, only after a 200 status, cancels the
 * chip's expiry reminders, removes it from the cached products in prefs and calls onSuccess. Any
 * failure along the way is logged and shown as a retry snackbar.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import timber.log.Timber

internal class ChipDisconnector(
    private val model: X2RaceLinkProductViewModel,
    private val onSuccess: () -> Unit,
) : () -> Unit {
    override operator fun invoke() {
        // runCatching also catches the exception from require and anything thrown by onSuccess, so
        // each of them ends up in onFailure.
        runCatching {
            model.usersAndProductsApi
                .disconnectChipFromUser(model.prefs.userCreds?.userId, model.serialNumber.toLong())
                .blockingFirst()
                .let { require(it.status == 200) }

            // Chip is detached from this account; cancel its scheduled expiry reminders.
            model.licenseExpiryReminder.cancelForChip(model.serialNumber)

            model.prefs.accountsProductsChipsModel?.also { m ->
                m.products?.removeIf { hasSameChip(model, it) }
                model.prefs.saveAccountsProductsChipsModel(m)
            }
            onSuccess()
        }.onFailure { error ->
            Timber.e(error)
            model.showSnackbarMessage?.invoke(R.string.error_retry)
        }
    }

    private fun hasSameChip(model: X2RaceLinkProductViewModel, chipProduct: ChipProductsModel?): Boolean =
        chipProduct?.chip?.id == model.chipProductModel.value?.chip?.id
}
