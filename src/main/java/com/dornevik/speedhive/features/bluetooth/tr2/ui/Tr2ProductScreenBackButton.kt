/*
 * Draws an icon button with the filled back arrow and forwards each tap to onBackClick.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

internal class Tr2ProductScreenBackButton(private val onBackClick: () -> Unit) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        IconButton(
            onClick = onBackClick
        ) {
            // The null content description gives the icon no label of its own.
            Icon(Icons.Filled.ArrowBack, null)
        }
    }
}
