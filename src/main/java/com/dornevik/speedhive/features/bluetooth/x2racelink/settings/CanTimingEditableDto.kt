/*
 * Lets a chooser set the CAN baud rate by writing one of three fixed speeds into a shared flow.
 * Each option's click handler assigns straight to baudRate, so anything collecting that flow sees
 * the pick.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.R
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTimingValue
import com.dornevik.speedhive.ui.widgets.ChooseOption

import kotlinx.coroutines.flow.MutableStateFlow

data class CanTimingEditableDto(
    val baudRate: MutableStateFlow<CanTimingValue>,
) : EditableDto() {
    /**
     * Each call builds a new list with new lambdas, and every lambda captures this instance's
     * baudRate flow.
     */
    fun getOptions() = listOf(
        ChooseOption(
            textRes = R.string.baudrate_mbit_1,
            onClick = { baudRate.value = CanTimingValue.Speed1Mbit },
        ),
        ChooseOption(
            textRes = R.string.baudrate_kbit_500,
            onClick = { baudRate.value = CanTimingValue.Speed500Kbit },
        ),
        ChooseOption(
            textRes = R.string.baudrate_kbit_250,
            onClick = { baudRate.value = CanTimingValue.Speed250Kbit },
        ),
    )
}
