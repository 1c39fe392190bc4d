/*
 * Pairs a string and drawable resource as a throwable error for the Bluetooth discovery screen.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dornevik.speedhive.R

data class BluetoothError(@StringRes val textRes: Int, @DrawableRes val iconRes: Int): Exception() {
    companion object {
        /**
         * Shared fallback that asks the user to retry.
         */
        fun generic() = BluetoothError(R.string.error_retry, R.drawable.error)
    }
}
