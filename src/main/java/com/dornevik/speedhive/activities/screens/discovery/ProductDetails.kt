/*
 * Models what a discovered product's detail row can show: nothing, a license expiration given as
 * years or an end date, or a battery status, each with its text color.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.compose.ui.graphics.Color
import com.dornevik.speedhive.ui.widgets.BatteryStatus
import java.util.Date

sealed interface ProductDetails {
    data object None : ProductDetails
    data class ExpirationDetails(
        val nrOfYears: Int? = null,
        val endDate: Date? = null,
        val textColor: Color
    ) : ProductDetails

    data class BatteryDetails(
        val batteryStatus: BatteryStatus,
        val textColor: Color,
    ) : ProductDetails
}
