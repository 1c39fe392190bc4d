package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.widgets.SpBtnLE

/**
 * Single action button asking to sync the subscription; exposed as syncButton for Tr2ProductScreenErrorCard.
 */
internal val Tr2ProductScreenSyncButton: @Composable () -> Unit = {
    SpBtnLE(text = stringResource(id = R.string.please_sync_subscription))
}
