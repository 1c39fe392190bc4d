/*
 * Chooses the subscription message under the details view. It shows a sync button while a sync is
 * pending and no progress is shown. Otherwise it shows an optional centered subscription-ended
 * text, or nothing.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.widgets.SpBtnLE

internal class Tr2DetailsSubMessage(
    private val subUiState: Tr2SubscriptionUiState,
    private val onSyncClick: () -> Unit,
    private val showSubEndedMsg: Boolean
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {

        // Both flags are needed. With subShouldBeSynced true but showProgress also true, the
        // button is hidden and the else branch runs instead.
        if (subUiState.subShouldBeSynced && !subUiState.showProgress) {
            SpBtnLE(
                Modifier.testTag("syncSub"),
                stringResource(R.string.please_sync_subscription),
                onSyncClick
            )
        } else {
            // Only showSubEndedMsg decides this text, so it can appear even while a pending sync
            // is in progress.
            if (showSubEndedMsg) {
                Text(
                    stringResource(R.string.your_subscription_has_ended),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}
