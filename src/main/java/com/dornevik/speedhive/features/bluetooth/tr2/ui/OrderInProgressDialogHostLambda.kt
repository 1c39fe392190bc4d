/*
 * Shows the order-in-progress dialog in a Column laid out from the top start. Its state comes from
 * a remembered DialogUiState with show set to true.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment

@Composable
internal fun OrderInProgressDialogHostLambda() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // remember lets recomposition reuse this state object, so a new InProgress dialog is not
        // built on each pass.
        val mockDialogUiState by remember {
            mutableStateOf(
                DialogUiState(
                    show = true,
                    dialog = Tr2Dialog.Order.InProgress(onStopPolling = {})
                )
            )
        }
        // Like the empty onStopPolling above, the trailing lambda does nothing when called.
        ShowDialog(dialogUiState = mockDialogUiState, null, null, {})
    }
}
