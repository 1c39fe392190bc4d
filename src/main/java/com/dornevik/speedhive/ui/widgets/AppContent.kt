package com.dornevik.speedhive.ui.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R
import com.dornevik.speedhive.utils.extensions.openAppSystemSettings

/**
 * The app-level dialog that the application puts over whichever activity is current when a
 * Dialog.TopLevel is offered (injectTopLevelDialog). The only one is NotificationsAreDisabled,
 * offered when spoken announcements are switched on while the app may post no notifications: it
 * says so and opens the app's system settings, where notifications are allowed.
 */
@Composable
fun AppContent() {
    // injectComposableView puts this inside the app's theme.
    val context = LocalContext.current
    SpeedhiveDialogs.AutoDismissibleDialog(
        titleRes = R.string.notifications,
        messageRes = R.string.notifications_disabled_message,
        confirmText = stringResource(R.string.open_settings),
        onConfirm = { context.openAppSystemSettings() }
    )
}
