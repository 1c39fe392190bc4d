package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

import com.dornevik.speedhive.ui.theme.list_view_divider

class GenericListDialogItemContent(
    private val items: List<DialogOption>,
    private val selectedOption: DialogOption?,
    private val onDismiss: () -> Unit,
    private val onItemClick: (DialogOption) -> Unit,
    private val options: List<DialogOption>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        item.checkSelection(selectedOption)
        item.RenderUi {
            // onDismiss always runs before onItemClick receives the item.
            onDismiss()
            onItemClick(item)
        }
        // Not showing divider for the last element in the list
        if (index < items.lastIndex) {
            // This checks items.lastIndex, not options. If items is empty, lastIndex is -1 and
            // no divider is drawn.
            Divider(color = list_view_divider, thickness = Dp.Hairline)
        }
    }
}
