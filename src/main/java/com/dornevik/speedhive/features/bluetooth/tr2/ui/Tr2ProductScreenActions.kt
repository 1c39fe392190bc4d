/*
 * Supplies top bar action content. The action menu is drawn only when the view model's
 * showOptionsMenu is true; otherwise the row gets nothing.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel

import unnamed.ActionItem
import unnamed.ActionMenu

internal class Tr2ProductScreenActions(
    private val viewModel: Tr2ProductDetailsViewModel,
    private val menuItems: List<ActionItem>,
    private val isMenuVisible: MutableState<Boolean>
) : @Composable RowScope.() -> Unit {
    @Composable
    override
    operator fun invoke(scope: RowScope) {
        // This is checked on each recomposition. isMenuVisible is owned by the caller and passed
        // to ActionMenu unchanged.
        if (viewModel.showOptionsMenu)
            ActionMenu(menuItems, 1, isMenuVisible)
    }
}
