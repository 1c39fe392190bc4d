package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.ui.dialogs.SelectDeviceTypeDialog
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import org.koin.compose.koinInject

/**
 * The app-level layer put over whichever activity is current: it shows the dialogs offered to
 * the app's DialogDispatcher there, as MainActivity does over its own content.
 */
@Composable
fun AppContent(dialogDispatcher: DialogDispatcher = koinInject()) {
    SpeedhiveMaterialTheme {
        when (val dialog = dialogDispatcher.dialogsFlow.collectAsState(null).value) {
            is Dialog.SelectDeviceType ->
                SelectDeviceTypeDialog(range = dialog.range, onDismiss = { dialogDispatcher.dismiss() })
            else -> Unit
        }
    }
}
