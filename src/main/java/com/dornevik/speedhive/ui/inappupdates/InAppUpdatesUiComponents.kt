/*
 * Draws the in-app update user interface for the current update status and sends the user's
 * choices back to the update manager. ObserveInAppUpdatesComponent subscribes the manager to the
 * host lifecycle, collects its status flow and gives each status to UpdateBanner. UpdateBanner
 * picks the card or dialog that matches the status and maps its generic primary and secondary
 * callbacks onto manager calls. An available update shows either a blocking dialog, which starts
 * an immediate update, or a banner, which starts a flexible one. A finished flexible download is
 * only installed when the user asks for a restart. The previews draw each status with fixed sample
 * data.
 */
package com.dornevik.speedhive.ui.inappupdates

import android.app.Activity
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.Error
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.DialogContentText
import com.dornevik.speedhive.managers.update.InAppUpdateManager
import com.dornevik.speedhive.managers.update.UpdateInfo
import com.dornevik.speedhive.managers.update.UpdateStatus
import com.dornevik.speedhive.managers.update.UpdateUiType
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import org.koin.compose.koinInject

/**
 * Registers the update manager with the current lifecycle and shows the UI matching its update status.
 */
@Composable
fun ObserveInAppUpdatesComponent(
    manager: InAppUpdateManager = koinInject()
) {
    // LocalActivity can be null, and the cast then throws, so this component must be composed
    // inside an Activity. The manager's start calls need that activity.
    val activity: Activity = LocalActivity.current as Activity
    val lifecycleOwner = LocalLifecycleOwner.current

    // Keyed on the lifecycle owner, so a new owner unregisters the manager from the old lifecycle
    // before registering it with the new one. Leaving the composition removes the observer, so the
    // manager does not stay attached to a finished screen.
    DisposableEffect(lifecycleOwner) {
        lifecycleOwner.lifecycle.addObserver(manager)
        onDispose { lifecycleOwner.lifecycle.removeObserver(manager) }
    }

    // Observe the Flow as State
    val status by manager.updateStatusFlow.collectAsState()

    // The status read above recomposes this call on each new flow value. The primary callback
    // cancels for every "later" or "dismiss" button, and the secondary one completes a downloaded
    // flexible update.
    UpdateBanner(
        modifier = Modifier.padding(8.dp),
        updateState = status,
        onUpdateClick = { flexible ->
            if (flexible) manager.startFlexibleUpdate(activity) else manager.startImmediateUpdate(activity)
        },
        onPrimaryClick = {
            manager.cancel()
        },
        onSecondaryClick = {
            manager.completeFlexibleUpdate()
        }
    )
}

/**
 * Maps each status to at most one piece of UI. onUpdateClick takes true for a flexible update and
 * false for an immediate one. onPrimaryClick backs every later, dismiss and dialog-dismiss action,
 * and onSecondaryClick backs only the restart button. Any status not handled below draws nothing.
 */
@Composable
fun UpdateBanner(
    modifier: Modifier = Modifier,
    updateState: UpdateStatus,
    onUpdateClick: (flexible: Boolean) -> Unit = {},
    onPrimaryClick: () -> Unit = {},
    onSecondaryClick: () -> Unit = {}
) {
    when (updateState) {
        is UpdateStatus.Available -> {
            // A Popup type always asks for an immediate update (false), and a Banner type always
            // asks for a flexible one (true). Any other UI type draws nothing.
            if(updateState.updateUiType == UpdateUiType.Popup) {
                UpdateDialog(
                    updateInfo = updateState.updateInfo,
                    onUpdateClick = { onUpdateClick.invoke(false) },
                    onDismissClick = onPrimaryClick
                )
            } else if(updateState.updateUiType == UpdateUiType.Banner) {
                UpdateAvailableBanner(
                    modifier = modifier,
                    info = updateState.updateInfo,
                    onUpdateClick = { onUpdateClick.invoke(true) },
                    onLaterClick = onPrimaryClick
                )
            }
        }
        is UpdateStatus.Downloading -> {
            UpdateDownloadingBanner(
                modifier = modifier,
                progress = updateState.progress,
            )
        }
        // Downloaded carries no data, so it is matched by equality rather than with an is check.
        UpdateStatus.Downloaded -> {
            UpdateReadyBanner(
                modifier = modifier,
                onRestartClick = onSecondaryClick,
                onLaterClick = onPrimaryClick
            )
        }
        is UpdateStatus.Failed -> {
            // The exception carried by Failed is not passed on, so the caption shows the banner's
            // default message.
            UpdateErrorBanner(
                modifier = modifier,
                onDismiss = onPrimaryClick
            )
        }
        else -> {}
    }
}

/**
 * Card with an icon, a title, a staleness description and two buttons. Later calls onLaterClick,
 * and install calls onUpdateClick.
 */
@Composable
private fun UpdateAvailableBanner(
    modifier: Modifier = Modifier,
    info: UpdateInfo,
    onUpdateClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface.copy(alpha = 0.9f),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weight lets the icon and text take whatever width the buttons leave, so long
            // descriptions wrap instead of pushing the buttons off the card.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Download,
                    contentDescription = "Update available",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.primary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        text = stringResource(R.string.update_available),
                        style = MaterialTheme.typography.subtitle1,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = buildUpdateDescription(info),
                        style = MaterialTheme.typography.caption.copy(fontSize = 16.sp),
                        color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                    )
                }
            }
            Row(
                verticalAlignment = Alignment.Top
            ) {
                TextButton(onClick = onLaterClick) {
                    Text(stringResource(R.string.later))
                }
                Spacer(modifier = Modifier.width(8.dp))
                Button(
                    onClick = onUpdateClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = MaterialTheme.colors.primary
                    )
                ) {
                    Text(text = stringResource(R.string.install_update))
                }
            }
        }
    }
}

/**
 * Shows a determinate spinner with download text. There are no buttons, so the user cannot cancel
 * from this card.
 */
@Composable
private fun UpdateDownloadingBanner(
    modifier: Modifier = Modifier,
    progress: Int,
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.background,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The indicator takes a fraction, so a percentage of 45 becomes 0.45. Values outside 0
            // to 100 give fractions outside 0 to 1.
            CircularProgressIndicator(
                progress = (progress / 100f),
                modifier = Modifier.size(24.dp),
                color = MaterialTheme.colors.primary,
                strokeWidth = 2.dp,
                backgroundColor = MaterialTheme.colors.primaryVariant.copy(alpha = 0.8f)
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    text = stringResource(R.string.downloading_update),
                    style = MaterialTheme.typography.subtitle1,
                    color = MaterialTheme.colors.onSurface
                )
                Text(
                    text = stringResource(R.string.this_may_take_a_few_moments),
                    style = MaterialTheme.typography.caption,
                    color = MaterialTheme.colors.onSurface.copy(alpha = 0.6f)
                )
            }
        }
    }
}

/**
 * Error card with a fixed title, a message caption and a dismiss button that calls onDismiss.
 */
@Composable
private fun UpdateErrorBanner(
    modifier: Modifier = Modifier,
    errorMessage: String = "Error",
    onDismiss: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.error.copy(alpha = 0.12f),
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weighted for the same reason as in the available banner, so the dismiss button keeps
            // its natural width.
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Error,
                    contentDescription = "Update error",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.error
                )
                Spacer(modifier = Modifier.width(12.dp))
                Column {
                    Text(
                        text = stringResource(R.string.update_failed),
                        style = MaterialTheme.typography.subtitle1,
                        color = MaterialTheme.colors.onSurface,
                        fontWeight = FontWeight.SemiBold
                    )
                    Text(
                        text = errorMessage,
                        style = MaterialTheme.typography.caption,
                        color = MaterialTheme.colors.error
                    )
                }
            }
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.dismiss))
            }
        }
    }
}

/**
 * Card shown once a flexible update has downloaded. Restart calls onRestartClick, and later calls
 * onLaterClick. It uses the primary color as background with onPrimary content, so the buttons
 * override their colors to stay readable.
 */
@Composable
private fun UpdateReadyBanner(
    modifier: Modifier = Modifier,
    onRestartClick: () -> Unit,
    onLaterClick: () -> Unit
) {
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.primary,
        elevation = 4.dp
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier.weight(1f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.Refresh,
                    contentDescription = "Ready to install",
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colors.onPrimary
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    Text(
                        text = stringResource(R.string.update_downloaded),
                        style = MaterialTheme.typography.subtitle1.copy(fontSize = 20.sp),
                        color = MaterialTheme.colors.onPrimary,
                        fontWeight = FontWeight.SemiBold
                    )
                    Spacer(modifier = Modifier.height(6.dp))
                    Text(
                        text = stringResource(R.string.restart_the_app_to_complete_installation),
                        style = MaterialTheme.typography.caption,
                        color = MaterialTheme.colors.onPrimary.copy(alpha = 0.6f)
                    )
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                TextButton(
                    onClick = onLaterClick,
                    colors = ButtonDefaults.textButtonColors(
                        contentColor = MaterialTheme.colors.onPrimary
                    )
                ) {
                    Text(stringResource(R.string.later))
                }
                Spacer(modifier = Modifier.width(8.dp))
                // Black background with the primary color as text, which sets the button apart
                // from the primary-colored card behind it.
                Button(
                    onClick = onRestartClick,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = MaterialTheme.colors.primary
                    )
                ) {
                    Text(text = stringResource(R.string.restart_to_update))
                }
            }
        }
    }
}

/**
 * Dialog for an available update. Its dismissal rules depend only on the update priority.
 * Confirming calls onUpdateClick, and a back press, an outside tap or the later button goes
 * through onDismissClick.
 */
@Composable
fun UpdateDialog(updateInfo: UpdateInfo, onUpdateClick: () -> Unit, onDismissClick: () -> Unit) {
    // Priority 5 is the only value that blocks dismissal. With priority 4, for example,
    // allowDismiss is true, the title is the normal one and a later button is shown. With priority
    // 5 the title is the important one and the cancel text is null, so only confirm remains.
    val allowDismiss = updateInfo.updatePriority != 5
    val title = if(allowDismiss) stringResource(R.string.update_available)
    else stringResource(R.string.important_update_available)
    // The first two DialogProperties arguments are the back-press and outside-tap dismissal flags,
    // so both are turned off together for a blocking update.
    SpeedhiveDialogs.SpeedhiveDialog(
        properties = DialogProperties(
            allowDismiss, allowDismiss, true
        ),
        onDismissRequest = onDismissClick,
        icon = SpeedhiveDialogIcon.Warning,
        title = title,
        confirmText = stringResource(R.string.update),
        onConfirm = onUpdateClick,
        cancelText = if(allowDismiss) stringResource(R.string.later) else null,
        content = {
            DialogContentText(stringResource(R.string.to_continue_to_use_speedhive_you_need_to_update_to_the_latest_app_version))
        }
    )
}

/**
 * Marked composable because the plural and string resource lookups need the composition's
 * resources.
 */
@Composable
private fun buildUpdateDescription(info: UpdateInfo): String = buildString {
    // A null or zero staleness adds no age sentence, leaving only the improvements text. For 3
    // days, 3 is passed as both the plural quantity and the format argument. The two strings are
    // appended with no separator between them: the age sentence ends in a space.
    info.clientVersionStalenessDays?.let { days ->
        if (days > 0) {
            append(pluralStringResource(R.plurals.your_current_version_is_days_old, days, days))
        }
    }
    append(stringResource(R.string.this_update_includes_improvements))
}

/**
 * Stacks an available banner with 3 days of staleness, a download at 45 percent, a downloaded
 * card, a popup and a failure, so each branch of UpdateBanner can be compared on one canvas.
 */
@Preview
@Composable
fun UpdateBannerPreview() {
    SpeedhiveMaterialTheme {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            UpdateBanner(
                updateState = UpdateStatus.Available(
                    updateInfo = createUpdateInfo(3),
                    updateUiType = UpdateUiType.Banner
                )
            )

            Spacer(Modifier.height(46.dp))

            UpdateBanner(
                updateState = UpdateStatus.Downloading(progress = 45)
            )

            Spacer(Modifier.height(46.dp))

            UpdateBanner(
                updateState = UpdateStatus.Downloaded
            )

            Spacer(Modifier.height(46.dp))

            // This popup's priority is 0, so the dialog can be dismissed and shows a later button.
            UpdateBanner(
                updateState = UpdateStatus.Available(
                    updateInfo = UpdateInfo(500, 0, null, false, false, 0L, 0L, 0),
                    updateUiType = UpdateUiType.Popup
                )
            )

            Spacer(Modifier.height(46.dp))

            UpdateBanner(
                updateState = UpdateStatus.Failed(
                    exception = Exception("This release requires a newer playstore app version")
                )
            )
        }
    }
}

/**
 * Puts the given day count in the third position of the UpdateInfo constructor. That count feeds
 * the staleness sentence in the banner description.
 */
@Composable
private fun createUpdateInfo(stalenessDays: Int) = UpdateInfo(1, 2, stalenessDays, true, false, 100L, 10L, 0)

/**
 * Priority 5 preview: a dialog with the important title, no later button and no back-press or
 * outside-tap dismissal.
 */
@Preview
@Composable
fun UpdateBannerDialog5Preview() {
    SpeedhiveMaterialTheme {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            UpdateBanner(
                updateState = UpdateStatus.Available(
                    updateInfo = UpdateInfo(500, 5, null, false, false, 0L, 0L, 0),
                    updateUiType = UpdateUiType.Popup
                )
            )
        }
    }
}

/**
 * Priority 4 preview: the highest priority that still gives a dismissible dialog, for comparison
 * with the priority 5 one.
 */
@Preview
@Composable
fun UpdateBannerDialog4Preview() {
    SpeedhiveMaterialTheme {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            UpdateBanner(
                updateState = UpdateStatus.Available(
                    updateInfo = UpdateInfo(500, 4, null, false, false, 0L, 0L, 0),
                    updateUiType = UpdateUiType.Popup
                )
            )
        }
    }
}

/**
 * Shows only the ready-to-install card on its own, so its primary-colored background and black
 * restart button can be checked without the other cards.
 */
@Preview
@Composable
fun UpdateDownloadedPreview() {
    SpeedhiveMaterialTheme {
        Column(
            modifier = Modifier.padding(8.dp)
        ) {
            UpdateBanner(
                updateState = UpdateStatus.Downloaded
            )
        }
    }
}
