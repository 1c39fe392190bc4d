/*
 * Draws the battery status as a fixed 40 dp Battery widget, packaged as a composable lambda with a
 * RowScope receiver.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.ui.widgets.Battery

internal class Tr2DetailsBattery(private val batteryUiState: Tr2BatteryUiState)
    : @Composable RowScope.() -> Unit {
    /**
     * Callers pass this object wherever row content is expected; invoking it reads batteryStatus
     * on each composition.
     */
    @Composable
    override operator fun invoke(scope: RowScope) = Battery(Modifier.size(40.dp), batteryUiState.batteryStatus)
}
