/*
 * Shows the image named by Tr2SubscriptionUiState.imgRes at a fixed 40 dp, as a composable lambda
 * with a RowScope receiver.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class Tr2DetailsSubIcon(private val subUiState: Tr2SubscriptionUiState)
    : @Composable RowScope.() -> Unit {
    @Composable
    override
    /**
     * With a null contentDescription, accessibility services treat the image as decorative. imgRes
     * must name a drawable resource, or painterResource fails.
     */
    operator fun invoke(scope: RowScope) = Image(
        modifier = Modifier
            .size(40.dp),
        painter = painterResource(id = subUiState.imgRes),
        contentDescription = null
    )
}
