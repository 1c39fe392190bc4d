/*
 * Draws the orange outlined error drawable in a fixed 40 dp square, as Row content for the product
 * screen's cards.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R

/**
 * contentDescription is null, so accessibility services treat the icon as decorative.
 */
internal val Tr2ProductScreenErrorIcon: @Composable RowScope.() -> Unit = {
    Image(
        painter = painterResource(id = R.drawable.ic_error_orange_outline),
        contentDescription = null,
        modifier = Modifier.size(40.dp),
    )
}
