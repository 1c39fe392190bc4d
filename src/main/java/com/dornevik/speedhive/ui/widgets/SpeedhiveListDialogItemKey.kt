/*
 * Turns an (index, item) key lambda for ChooseOption items into an index-only key function.
 */
package com.dornevik.speedhive.ui.widgets

class SpeedhiveListDialogItemKey(
    private val key: (index: Int, item: ChooseOption) -> Any,
    private val items: List<ChooseOption>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
