/*
 * Models every dialog the product details screen can show as one sealed hierarchy, so a consumer
 * can match on it exhaustively and hold exactly one dialog at a time, with None meaning no dialog.
 * Each variant carries the device it concerns, or null, plus any callbacks the dialog's buttons
 * invoke. The FwUpdate variants trace a firmware update from hint through progress to outcome, and
 * both FwUpdate and Order attach a fixed analytics screen label per variant.
 */
package com.dornevik.speedhive.activities.screens.shared

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import kotlinx.coroutines.flow.StateFlow

/**
 * Subclasses that redeclare device pass the same value to this constructor, so reading device
 * through the base type yields the variant's own value.
 */
sealed class ProductDetailsDialog(open val device: DornevikDevice?) {
    data object None : ProductDetailsDialog(null)

    data object NoInternetConnection : ProductDetailsDialog(null)

    /**
     * device defaults to null, so this dialog can be built from just the ownership flag and serial
     * number.
     */
    data class DeviceIsAlreadyRegistered(
        val userIsOwner: Boolean,
        val serialNumber: String,
        override val device: DornevikDevice? = null,
    ) : ProductDetailsDialog(device)

    /**
     * Because these are data classes, callback lambdas take part in equals, so two otherwise
     * identical instances built with different lambda objects compare unequal.
     */
    data class UpdateYourSubscription(override val device: DornevikDevice?, val onAction: (() -> Unit)? = null) : ProductDetailsDialog(device)

    data class ConnectToYourDevice(override val device: DornevikDevice?, val onAction: (() -> Unit)? = null) : ProductDetailsDialog(device)

    data class Rename(
        override val device: DornevikDevice?,
        val currentName: String?,
        val onRenameClick: (String) -> Unit,
    ) : ProductDetailsDialog(device)

    /**
     * Several failure variants share the "Update Firmware Message Popover Fail" label, so the
     * label alone cannot tell which failure occurred; UpdateFailedGenericError uses a separate
     * label.
     */
    sealed class FwUpdate(
        override val device: DornevikDevice?,
        val analyticsScreen: String,
    ) : ProductDetailsDialog(device) {
        data class ConnectYourTransponderHint(
            override val device: DornevikDevice?,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Popover")

        /**
         * Unlike most variants, this one requires a non-null device, as do Updating and
         * UpdateFailedBluetoothDisconnected.
         */
        data class UpdateAvailable(
            override val device: DornevikDevice,
            val fwVersion: String,
            val startUpdate: () -> Unit,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Popover")

        /**
         * progressFlow has a star-projected type, so a consumer must cast its value before reading
         * progress.
         */
        data class Updating(
            override val device: DornevikDevice,
            val fwVersion: String,
            val progressFlow: StateFlow<*>,
            val cancelUpdate: () -> Unit,
        ) : FwUpdate(
            device = device,
            analyticsScreen = "Update Firmware Updating Popover",
        )

        data class UpdateCompleted(
            override val device: DornevikDevice?,
            val fwVersion: String,
        ) : FwUpdate(
            device = device,
            analyticsScreen = "Update Firmware Message Popover Success",
        )

        data class UpdateCanceled(
            override val device: DornevikDevice?,
            val tryAgain: () -> Unit,
        ) : FwUpdate(
            device = device,
            analyticsScreen = "Update Firmware Message Popover Cancel",
        )

        data class UpdateFailedVersionIncompatible(
            override val device: DornevikDevice?,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Message Popover Fail")

        data class UpdateFailedFirmwareDownloadFailed(
            override val device: DornevikDevice?,
            val tryAgain: () -> Unit,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Message Popover Fail")

        data class UpdateFailedBluetoothDisconnected(
            override val device: DornevikDevice,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Message Popover Fail")

        data class UpdateFailedGenericError(
            override val device: DornevikDevice?,
        ) : FwUpdate(device = device, analyticsScreen = "PopoverGenericError")

        data class UpdateVerificationFailed(
            override val device: DornevikDevice?,
        ) : FwUpdate(device = device, analyticsScreen = "Update Firmware Message Popover Fail")

        data class YouAreUpToDate(
            override val device: DornevikDevice?,
            val fwVersion: String,
        ) : FwUpdate(
            device = device,
            analyticsScreen = "Update Firmware Message Popover Uptodate",
        )
    }

    data class DisconnectConfirmation(override val device: DornevikDevice?, val onConfirm: () -> Unit) : ProductDetailsDialog(device)

    /**
     * Order variants pass null to the base and do not redeclare device, so device is always null
     * for them.
     */
    sealed class Order(
        val analyticsScreen: String,
    ) : ProductDetailsDialog(null) {
        data object PaymentSuccessful : Order("Order Fulfilled Screen")

        data object PaymentRejected : Order("Order Rejected Screen")

        data class InProgress(val onStopPolling: () -> Unit) : Order("Order In Progress Screen")
    }

    /**
     * Like X2RSettingsResetToDefaultsConfirmation, this variant has no device at all.
     */
    data class X2RNfcNotSupported(val onHelpClick: () -> Unit) : ProductDetailsDialog(null)

    data class DisconnectLowBattery(override val device: DornevikDevice?) : ProductDetailsDialog(device)

    data class X2RSettingsResetToDefaultsConfirmation(
        val onConfirm: () -> Unit,
    ) : ProductDetailsDialog(null)

    /**
     * device defaults to null, so the dialog can be raised without naming a device.
     */
    data class X2RSettingsAreOnlyForOwner(override val device: DornevikDevice? = null) : ProductDetailsDialog(device)
}
