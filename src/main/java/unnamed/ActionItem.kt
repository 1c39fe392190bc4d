package unnamed

import androidx.annotation.StringRes
import androidx.compose.ui.graphics.vector.ImageVector
import unnamed.OverflowMode.IF_NECESSARY

/**
 * Represents an item in the ActionBar.
 *
 * @param nameRes The string resource for this menu item
 * @param icon The icon associated for this menu item
 * @param overflowMode How this menu item is to be shown in the overflow menu
 * @param doAction What is to be executed when this menu item is clicked
 */
data class ActionItem(
    @StringRes val nameRes: Int,
    val icon: ImageVector? = null,
    val overflowMode: OverflowMode = IF_NECESSARY,
    val doAction: () -> Unit
)
