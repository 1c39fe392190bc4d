package com.dornevik.speedhive.ui.widgets

class SpeedhiveListDialogContentType(
    private val items: List<ChooseOption>
) : (Int) -> Any? {
    // All items share the same (null) content type
    override fun invoke(index: Int): Any? {
        // This lookup makes an out-of-range index throw, as the key lookup does.
        items[index]
        return null
    }
}
