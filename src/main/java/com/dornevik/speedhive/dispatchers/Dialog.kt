/*
 * Closed set of dialog requests sent through the dialog dispatcher. TopLevel groups a separate
 * nested subset.
 */
package com.dornevik.speedhive.dispatchers

sealed interface Dialog {
    sealed interface TopLevel : Dialog {
        data object NotificationsAreDisabled : TopLevel
    }
    data class SnackbarMsg(val stringRes: Int) : Dialog
    data class SelectDeviceType(val range: DeviceRange = DeviceRange.Full) : Dialog
}
