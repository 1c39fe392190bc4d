/*
 * Offers four fixed link-lost timeouts. Each option writes milliseconds into the shared flow, so
 * "0,5s" stores 500. The labels here are literal text, while the baud-rate options use string
 * resources.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.ui.widgets.ChooseOption

import kotlinx.coroutines.flow.MutableStateFlow

data class LinkLostTimeoutEditableDto(
    val mutableStateFlow: MutableStateFlow<Int>,
) : EditableDto() {

    fun getOptions() = listOf(
        ChooseOption(
            text = "0,5s",
            onClick = { mutableStateFlow.value = 500 },
        ),
        ChooseOption(
            text = "1s",
            onClick = { mutableStateFlow.value = 1000 },
        ),
        ChooseOption(
            text = "2s",
            onClick = { mutableStateFlow.value = 2000 },
        ),
        ChooseOption(
            text = "4s",
            onClick = { mutableStateFlow.value = 4000 },
        ),
    )

}
