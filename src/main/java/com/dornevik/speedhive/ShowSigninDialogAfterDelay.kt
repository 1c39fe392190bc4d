package com.dornevik.speedhive

import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.extensions.injectComposableView
import com.dornevik.speedhive.utils.extensions.manageDefaultAppSettings
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Show signIn trouble dialog after a 2.5 seconds delay
 * If user wants to resolve the signIn issue he can open OS default settings
 */
suspend fun showSigninDialogAfterDelay(application: SpeedhiveApplication, activity: AppCompatActivity) {

    // add minimal delay and make sure an activity is still active
    delay(2500)
    // If no activity is active after the delay, the dialog is never shown.
    application.currentlyActiveActivity ?: return

    // Injecting the composable view touches the UI, so it runs on the main dispatcher.
    withContext(application.dispatcherProvider.main) {
        // A passed activity that closed during the delay gives way to the one now active.
        val target = if (activity.isFinishing || activity.isDestroyed) application.currentlyActiveActivity as? AppCompatActivity else activity
        target?.injectComposableView(content = {
            val openSettingsLabel = stringResource(R.string.open_settings_btn)
            val openSettingsTask = remember(application) {
                // Keyed on application, so one action instance survives recompositions.
                action@{
                    // The activity is looked up at click time; nothing happens if none is active
                    // then.
                    val activeActivity = application.currentlyActiveActivity ?: return@action
                    activeActivity.manageDefaultAppSettings()
                }
            }
            SpeedhiveDialogs.AutoDismissibleDialog(
                messageRes = R.string.troubles_with_signin,
                confirmText = openSettingsLabel,
                onConfirm = openSettingsTask
            )
        })
    }
}
