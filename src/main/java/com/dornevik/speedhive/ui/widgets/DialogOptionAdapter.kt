package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable

/**
 * A base for options that need neither rendering nor a selection check.
 */
abstract class DialogOptionAdapter: DialogOption {

    @Composable
    override fun RenderUi(onClick: () -> Unit) {
        // nothing to render for an adapter
    }

    override fun checkSelection(option: DialogOption?) {
        // nothing to check for an adapter
    }
}
