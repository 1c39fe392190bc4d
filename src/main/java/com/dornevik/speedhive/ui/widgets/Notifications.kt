/*
 * Shows app notifications from the view model's notification flow, either as a closable strip near
 * the top of the screen or as a blocking alert dialog. NotificationBlock collects the flow and
 * picks a composable by message type. Tapping a banner asks the view model for a dialog with the
 * banner's key, keeps it in local state, and shows it through BannerDialog. Confirming a dialog
 * reports its key through markAsRead.
 */
package com.dornevik.speedhive.ui.widgets

import android.annotation.SuppressLint
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.DialogContentText
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.main.SpeedHiveMessage
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

@Suppress("KotlinConstantConditions")
@Composable
fun NotificationBlock(viewModel: MainViewModel) {
    // The initial value is null, so the else branch renders nothing until the flow emits.
    val banner = viewModel.notificationStateFlow.collectAsState(null)

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        when (banner.value) {
            is SpeedHiveMessage.Available.Banner -> {
                // This state is remembered inside the Banner branch, so it is forgotten when that
                // branch leaves composition.
                val showDialog = remember {
                    mutableStateOf<SpeedHiveMessage.Available.Dialog?>(null)
                }
                if (showDialog.value != null) {
                    // Clearing the local state after markAsRead closes the dialog even if the flow
                    // keeps emitting the same banner.
                    BannerDialog(showDialog.value!!, onClick = { key ->
                        viewModel.markAsRead(key)
                        showDialog.value = null
                    })
                }
                // If getDialogByKey returns null for the tapped key, the tap does nothing.
                Banner(banner = banner.value as SpeedHiveMessage.Available.Banner, onClick = {
                    viewModel.getDialogByKey(it)?.let { dialog ->
                        showDialog.value = dialog
                    }
                })
            }
            is SpeedHiveMessage.Available.Dialog -> {
                // No local state is kept here, so the dialog stays open until the flow emits a
                // different value after markAsRead.
                BannerDialog(banner.value as SpeedHiveMessage.Available.Dialog, onClick = {
                    viewModel.markAsRead(it)
                })
            }
            else -> {
                //nothing to show
            }
        }
    }
}

@Composable
fun BannerDialog(dialog: SpeedHiveMessage.Available.Dialog, onClick: (String) -> Unit) {
    // Back press and outside taps are disabled, so the confirm button is the only way to close the
    // dialog, and it always passes the dialog's key to onClick.
    SpeedhiveDialogs.SpeedhiveDialog(
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        icon = SpeedhiveDialogIcon.Warning,
        title = stringResource(id = android.R.string.dialog_alert_title),
        onConfirm = {
            onClick(dialog.key)
        },
        confirmText = stringResource(id = R.string.sp_close),
        content = {
            DialogContentText(text = stringResource(id = dialog.resMessageId))
        }
    )
}

@Composable
fun Banner(banner: SpeedHiveMessage.Available.Banner, onClick: (String) -> Unit) {
    // The close icon only flips this flag and never calls the caller. The banner therefore stays
    // unread in the view model, and the flag resets to true if Banner leaves composition and comes
    // back.
    val isShown = remember { mutableStateOf(true) }
    if (!isShown.value) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 50.dp)
            .height(46.dp)
            .background(MaterialTheme.colors.primary)
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Weights 0.9 and 0.1 split the row width between the text and the icon. Only the text
        // opens the dialog.
        SpTitlePrimary(
            text = stringResource(id = banner.resMessageId),
            modifier = Modifier
                .clickable { onClick(banner.key) }
                .align(Alignment.CenterVertically)
                .weight(0.9f),
            style = MaterialTheme.typography.body2
        )
        Image(
            painter = painterResource(id = R.drawable.ic_close),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .weight(0.1f)
                .padding(6.dp)
                .size(26.dp)
                .clickable {
                    // Hiding the banner here does not mark it as read.
                    isShown.value = false
                }, colorFilter = ColorFilter.tint(
                color = MaterialTheme.colors.onPrimary
            )
        )
    }
}

/**
 * The preview builds MockedModel directly inside a composable, which is why this lint warning is
 * suppressed.
 */
@SuppressLint("ViewModelConstructorInComposable")
@Preview
@Composable
fun NotifBlockPreview() {
    SpeedhiveMaterialTheme {
        NotificationBlock(MockedModel())
    }
}

@Preview
@Composable
fun BannerPreview() {
    // Renders the banner alone with a fixed message resource and a no-op click handler.
    SpeedhiveMaterialTheme {
        Banner(
            banner = SpeedHiveMessage.Available.Banner(
                key = "",
                resMessageId = R.string.banner_deleteraceinvites,
            ), onClick = {}
        )
    }
}

@Preview
@Composable
fun BannerDialogPreview() {
    // Renders the dialog alone. Its confirm button does nothing here because onClick is empty.
    SpeedhiveMaterialTheme {
        BannerDialog(
            SpeedHiveMessage.Available.Dialog(
                key = "",
                resMessageId = R.string.dialog_deletingAccount,
            ), onClick = {}
        )
    }
}
