package unnamed

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.IconButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import unnamed.OverflowMode.ALWAYS_OVERFLOW
import unnamed.OverflowMode.IF_NECESSARY
import unnamed.OverflowMode.NEVER_OVERFLOW
import unnamed.OverflowMode.NOT_SHOWN

/**
 * Defines the whether the [ActionItem] is to be shown in the overflow menu (only relevant
 * if items are shown in the overflow menu).
 */
enum class OverflowMode {
    /**
     * This item is never added to the overflow menu.
     */
    NEVER_OVERFLOW,

    /**
     * This item is only added to the overflow menu if necessary.
     */
    IF_NECESSARY,

    /**
     * This item is always added to the overflow menu.
     */
    ALWAYS_OVERFLOW,

    /**
     * This item is always not shown at all.
     */
    NOT_SHOWN
}

/**
 * This defines the ActionMenu, which is used to show regular actions
 *
 * @param items The list of ActionItem to show in the ActionMenu
 * @param maxVisible This is used to calculate if an overflow menu is required.
 *                   One value is set aside for the overflow menu itself.
 * @param expanded Boolean state of whether the menu is expanded or closed.
 */
@Composable
fun ActionMenu(
    items: List<ActionItem>,
    maxVisible: Int = 3,
    expanded: MutableState<Boolean> = remember { mutableStateOf(false) }
) {

    // There is nothing to show!
    if (items.isEmpty()) return

    /**
     * Now we set up the ActionMenu, with IconButtons for any items that specify an icon,
     * and TextButtons for items that do not specify an icon.
     */

    // Separate into icon buttons and overflow
    val (right, overflow) = remember(items, maxVisible) {
        // The split is recomputed only when items or maxVisible change between compositions.
        separateIntoIconAndOverflow(items, maxVisible)
    }

    // Show the right-hand actions
    right.forEach { actionItem ->
        key(actionItem.hashCode()) {
            val nameString = stringResource(actionItem.nameRes)
            if (actionItem.icon != null) {
                // Show icon item
                IconButton(
                    onClick = actionItem.doAction,
                    content = { Icon(actionItem.icon, nameString) }
                )
            } else {
                // Show text item
                TextButton(
                    onClick = actionItem.doAction,
                    content = {
                        Text(
                            nameString,
                            color = MaterialTheme.colors.onPrimary.copy(alpha = LocalContentAlpha.current)
                        )
                    }
                )
            }
        }
    }

    // Show the overflow actions in a drop-down menu
    if (overflow.isNotEmpty()) {
        // This button fills the slot that separateIntoIconAndOverflow set aside for the overflow
        // menu.
        IconButton(
            onClick = { expanded.value = true },
            content = { Icon(Icons.Filled.MoreVert, contentDescription = null) }
        )
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            // The extra scopes allow us to use extra functions
            content = {
                overflow.forEach { actionItem ->
                    key(actionItem.hashCode()) {
                        // Close the menu first, then run the action, so the menu is not left open.
                        DropdownMenuItem(
                            onClick = {
                                expanded.value = false
                                actionItem.doAction.invoke()
                            },
                            content = {
                                Text(stringResource(actionItem.nameRes))
                            }
                        )
                    }
                }
            }
        )
    }
}

// This function just decides which items are shown in the action bar and which are
// placed in the overflow menu.
private fun separateIntoIconAndOverflow(items: List<ActionItem>, maxVisible: Int): Pair<List<ActionItem>, List<ActionItem>> {

    // Count the items per overflow mode
    var countIfNecessary = 0
    var countOverflow = 0
    var countNoOverflow = 0
    // Totals are needed first, because whether a slot goes to the overflow button depends on all
    // items.
    items.forEach { actionItem ->
        when (actionItem.overflowMode) {
            NEVER_OVERFLOW -> countNoOverflow++
            IF_NECESSARY -> countIfNecessary++
            ALWAYS_OVERFLOW -> countOverflow++
            NOT_SHOWN -> {}
        }
    }

    // The number of actions to be shown
    var availableActions = maxVisible;

    // We will look at how many items are required to be shown, and see the actual number we have available
    val totalActionsRequired = countNoOverflow + countIfNecessary

    // If there are too many items to show in the action menu, or there's one or more "required" items
    // to be shown in the overflow menu, then we need to allocate one action slot to the overflow menu.
    if (totalActionsRequired > maxVisible || countOverflow > 0) {
        // Example: maxVisible 3, one NEVER_OVERFLOW and three IF_NECESSARY items. The four
        // required items exceed 3, so this leaves 2. The NEVER_OVERFLOW item then leaves 1. One
        // IF_NECESSARY item is shown and two go to the overflow, so three slots are used, counting
        // the overflow button.
        availableActions--
    }

    // Count the number of required short icons
    availableActions -= countNoOverflow

    // We shall now populate the two lists, and add items as required
    val iconItemList = ArrayList<ActionItem>()
    val actionItemList = ArrayList<ActionItem>()
    items.forEach { item ->
        when (item.overflowMode) {
            // These are always shown, even beyond maxVisible. availableActions can then go
            // negative, and every IF_NECESSARY item overflows.
            NEVER_OVERFLOW -> iconItemList.add(item)
            IF_NECESSARY -> {
                // Free slots go to IF_NECESSARY items in list order, so earlier items stay
                // visible.
                if (availableActions > 0) {
                    iconItemList.add(item)
                    availableActions--
                } else {
                    actionItemList.add(item)
                }
            }
            ALWAYS_OVERFLOW -> actionItemList.add(item)
            // NOT_SHOWN items go into neither list and are never rendered.
            NOT_SHOWN -> {}
        }
    }

    // Return the result
    return iconItemList to actionItemList
}
