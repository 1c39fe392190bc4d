/*
 * Holds a lambda that shows the message for a transponder disconnected by low battery as dialog
 * content text.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dornevik.speedhive.R

@Suppress("detekt:MaxLineLength")
internal object TransponderDisconnectedBatteryLowLambda {
    /**
     * stringResource resolves the text during composition, so the text follows the current locale.
     */
    val lambda: @Composable ColumnScope.() -> Unit = {
        DialogContentText(
            text = stringResource(R.string.transponder_disconnected_because_battery_is_low_message)
        )
    }
}
