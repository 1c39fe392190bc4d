/*
 * Turns an (index, item) key lambda into an index-only key function over items.
 */
package com.dornevik.speedhive.ui.widgets

class GenericListDialogItemKey(
    private val key: (index: Int, item: DialogOption) -> Any,
    private val items: List<DialogOption>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
