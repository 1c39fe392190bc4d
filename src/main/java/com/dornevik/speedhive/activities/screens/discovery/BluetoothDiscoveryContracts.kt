/*
 * Converts a scan exception's numeric reason into a BluetoothError holding a message string and an
 * icon resource, and defines a yearly day-count constant alongside.
 */
package com.dornevik.speedhive.activities.screens.discovery

import com.dornevik.speedhive.R
import com.polidea.rxandroidble2.exceptions.BleScanException

const val NUMBER_OF_DAYS_IN_YEAR = 365

/**
 * Only reasons 1, 3 and 4 get their own resources; every other code, such as 2, falls through to
 * the generic error.
 */
fun BleScanException.toBluetoothError() =
        when (this.reason) {
            1 -> { // Bluetooth disabled
                BluetoothError(R.string.bluetooth_is_disabled, R.drawable.icon_bluetooth_disabled)
            }
            3 -> { // Missing permissions
                BluetoothError(R.string.error_permissions_disabled, R.drawable.icon_no_data)
            }
            4 -> { // Location services disabled
                BluetoothError(R.string.error_location_disabled, R.drawable.icon_location_disabled)
            }
            else -> { // Any other reason
                BluetoothError.generic()
            }
        }
