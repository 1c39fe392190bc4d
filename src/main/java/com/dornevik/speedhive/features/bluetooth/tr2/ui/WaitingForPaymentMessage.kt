/*
 * Provides dialog body content, for use inside a Column, shown while a payment is pending: a
 * status line, then a notice styled with the theme's h6 typography.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R

/**
 * The 32 dp Spacer keeps the notice visually apart from the status line above it.
 */
internal val WaitingForPaymentMessage: @Composable ColumnScope.() -> Unit = {
    DialogContentText(
        text = stringResource(id = R.string.waiting_for_the_payment),
    )
    Spacer(Modifier.height(32.dp))
    DialogContentText(
        text = stringResource(id = R.string.waiting_for_the_payment_notice),
        textStyle = MaterialTheme.typography.h6,
    )
}
