package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable

/**
 * An entry of [SpeedhiveDialogs.GenericListDialog]: it draws its own row and marks itself as
 * selected when checkSelection is given an option equal to it (null selects nothing).
 */
interface DialogOption {
    @Composable
    fun RenderUi(onClick: () -> Unit)

    fun checkSelection(option: DialogOption?)
}
