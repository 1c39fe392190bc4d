/*
 * Holds a lambda that shows the disconnect confirmation string as dialog content text.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.dornevik.speedhive.R

@Suppress("detekt:MaxLineLength")
internal object DisconnectConfirmMessageLambda {
    /**
     * Its ColumnScope receiver means it can only be called with a ColumnScope, such as inside a
     * Column's content.
     */
    val lambda: @Composable ColumnScope.() -> Unit = {
        DialogContentText(text = stringResource(R.string.disconnect_confirm_message))
    }
}
