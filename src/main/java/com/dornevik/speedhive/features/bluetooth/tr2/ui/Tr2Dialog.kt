/*
 * Models every dialog the transponder screens can show as one sealed hierarchy, with None meaning
 * no dialog is open. Order and FwUpdate cases carry an analytics screen name, and the remaining
 * cases carry none. Cases that need a user action hold the callback to run, so the dialog object
 * itself holds no logic.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice

sealed class Tr2Dialog {
    /**
     * Each subclass fixes analyticsScreen in its constructor call, so callers never supply it.
     */
    sealed class Order(val analyticsScreen: String) : Tr2Dialog() {
        data object PaymentRejected : Order(analyticsScreen = "Order Rejected Screen")
        data object PaymentSuccessful : Order(analyticsScreen = "Order Fulfilled Screen")
        /**
         * Data class equality compares the lambda field, so two InProgress values built with
         * different lambdas are not equal.
         */
        data class InProgress(val onStopPolling: () -> Unit) :
            Order(analyticsScreen = "Order In Progress Screen")
    }

    sealed class FwUpdate(val analyticsScreen: String) : Tr2Dialog() {
        data object YouAreUpToDate : FwUpdate(analyticsScreen = "Update Firmware Message Popover Uptodate")
        /**
         * Shares its screen name with UpdateAvailable, so analytics cannot tell these two apart.
         */
        data class ConnectYourTransponderHint(val device: DornevikDevice) : FwUpdate(analyticsScreen = "Update Firmware Popover")
        data class UpdateAvailable(val device: DornevikDevice, val startUpdate: () -> Unit) :
            FwUpdate(analyticsScreen = "Update Firmware Popover")

        data class Updating(val device: DornevikDevice, val cancelUpdate: () -> Unit) :
            FwUpdate(analyticsScreen = "Update Firmware Updating Popover")

        data class UpdateCanceled(val tryAgain: () -> Unit) :
            FwUpdate(analyticsScreen = "Update Firmware Message Popover Cancel")

        data object UpdateCompleted : FwUpdate(analyticsScreen = "Update Firmware Message Popover Success")
        /**
         * All five failure cases report the same screen name, and only the case type tells the
         * causes apart.
         */
        data object UpdateVerificationFailed : FwUpdate(analyticsScreen = "Update Firmware Message Popover Fail")
        data object UpdateFailedVersionIncompatible : FwUpdate(analyticsScreen = "Update Firmware Message Popover Fail")
        data class UpdateFailedBluetoothDisconnected(val device: DornevikDevice) :
            FwUpdate(analyticsScreen = "Update Firmware Message Popover Fail")

        data class UpdateFailedFirmwareDownloadFailed(val tryAgain: () -> Unit) :
            FwUpdate(analyticsScreen = "Update Firmware Message Popover Fail")
    }

    data object DisconnectLowBattery : Tr2Dialog()
    data class UpdateYourSubscription(val device: DornevikDevice) : Tr2Dialog()
    /**
     * currentName may be null, and the callback receives the new name as a String.
     */
    data class Rename(val currentName: String?, val onRenameClick: (String) -> Unit) : Tr2Dialog()
    data class DisconnectConfirmation(val onConfirm: () -> Unit) : Tr2Dialog()
    data object None : Tr2Dialog()
}
