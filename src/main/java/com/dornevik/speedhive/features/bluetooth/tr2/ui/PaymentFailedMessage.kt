/*
 * Provides single-text dialog body content, for use inside a Column, saying the payment failed and
 * asking for a different payment method.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R

internal val PaymentFailedMessage: @Composable ColumnScope.() -> Unit =
    {
        DialogContentText(
            text = stringResource(id = R.string.the_payment_has_failed_please_choose_different_payment_method),
        )
    }
