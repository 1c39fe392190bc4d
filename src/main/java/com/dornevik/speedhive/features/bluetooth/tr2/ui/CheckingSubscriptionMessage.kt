/*
 * Defines dialog body content telling the user that a subscription check is running and asking
 * them to wait.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R

/**
 * Typed as a ColumnScope extension, so it must be invoked inside a Column; the 20 dp Spacer
 * separates the two stacked texts.
 */
internal val CheckingSubscriptionMessage: @Composable ColumnScope.() -> Unit = {
    DialogContentText(
        text = stringResource(id = R.string.we_are_checking_for_the_new_subscription),
    )
    Spacer(Modifier.height(20.dp))
    DialogContentText(
        text = stringResource(id = R.string.please_wait),
    )
}
