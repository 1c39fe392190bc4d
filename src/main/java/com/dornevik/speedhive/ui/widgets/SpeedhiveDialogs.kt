/*
 * Builds modal dialogs in Jetpack Compose that share one look: a platform Dialog holding a card
 * with 16dp outer padding and 8dp rounded corners. AutoDismissibleDialog wraps SpeedhiveDialog,
 * which stacks an optional tinted icon, a title, the caller's content and up to two full-width
 * buttons. Each of those buttons calls the dialog's onDismissRequest before the caller's onConfirm
 * or onCancel, so hiding the dialog always comes before the action. The two list dialogs show
 * their options in a LazyColumn capped at 400dp high and hand row drawing to item-content builders
 * that receive the dismiss and selection callbacks.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.DialogContentText

/**
 * Holds only composable functions and keeps no state of its own, so every dialog's visibility is
 * owned by its caller, except in AutoDismissibleDialog.
 */
object SpeedhiveDialogs {

    @Composable
    fun AutoDismissibleDialog(
        @StringRes titleRes: Int = android.R.string.dialog_alert_title,
        @StringRes cancelRes: Int = R.string.sp_close,
        @StringRes messageRes: Int,
        confirmText: String? = null,
        onConfirm: () -> Unit = {},
        onCancel: () -> Unit = {},
    ) {
        // The remembered flag starts true, so the dialog shows on first composition. Once a button
        // sets it to false, the if drops the dialog, and nothing here sets it back to true. It
        // stays hidden until this composable leaves the composition and enters again, which resets
        // remember.
        val displayAlertDialog = remember { mutableStateOf(true) }
        if (displayAlertDialog.value) {
            // Back press and outside taps are turned off, so only the buttons inside
            // SpeedhiveDialog can clear the flag. The cancel button is always shown because
            // cancelText is never null here. The confirm button appears only when confirmText is
            // given.
            SpeedhiveDialog(
                properties = DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false
                ),
                onDismissRequest = { displayAlertDialog.value = false },
                icon = SpeedhiveDialogIcon.Info,
                title = stringResource(id = titleRes),
                onConfirm = onConfirm,
                confirmText = confirmText,
                onCancel = onCancel,
                cancelText = stringResource(id = cancelRes)
            ) {
                // messageRes has no default, so every caller must pass a message resource.
                DialogContentText(text = stringResource(id = messageRes))
            }
        }
    }

    @Composable
    fun SpeedhiveListDialog(
        options: List<ChooseOption>,
        onDismissRequest: () -> Unit = {},
        properties: DialogProperties = DialogProperties()
    ) {
        // With the default DialogProperties, back press and outside taps call onDismissRequest.
        // The caller must then stop composing this dialog for it to close.
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.primary)
            ) {
                // The 400dp cap makes longer lists scroll, while shorter lists shrink the card to
                // fit.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 400.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each row dismisses the dialog first, then runs the option's onClick.
                    val itemContent = SpeedhiveListDialogItemContent(options, onDismissRequest, options)
                    // count follows options.size, so an empty list gives an empty primary-colored
                    // card that can only be closed through onDismissRequest.
                    items(
                        count = options.size,
                        contentType = SpeedhiveListDialogContentType(options),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
    }

    @Composable
    fun <T: DialogOption> GenericListDialog(
        modifier: Modifier = Modifier,
        options: List<T>,
        option: T? = null,
        onDismissRequest: () -> Unit = {},
        onOptionSelected: (T) -> Unit = {},
        properties: DialogProperties = DialogProperties(),
        horizontal: Alignment.Horizontal = Alignment.Start
    ) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            // Unlike the other dialogs, no background is set here, so any card color must come
            // from the caller's modifier. It is applied after clip, so a caller's background is
            // cut to the rounded corners, and any padding it adds falls inside them.
            Box(
                modifier = Modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .then(modifier)
            ) {
                // horizontal defaults to Start, while SpeedhiveListDialog always centres its rows.
                LazyColumn(
                    modifier = Modifier.heightIn(max = 400.dp),
                    horizontalAlignment = horizontal,
                ) {
                    // Each option draws its own row and highlights itself when it equals option.
                    // Dismissal runs before the selection callback.
                    @Suppress("UNCHECKED_CAST")
                    val itemContent = GenericListDialogItemContent(
                        options, option, onDismissRequest, { onOptionSelected(it as T) }, options
                    )
                    items(
                        count = options.size,
                        contentType = GenericListDialogContentType(options),
                    ) { index -> itemContent(this, index) }
                }
            }
        }
    }

    @Composable
    fun SpeedhiveDialog(
        modifier: Modifier = Modifier,
        properties: DialogProperties = DialogProperties(),
        onDismissRequest: () -> Unit = {},
        icon: SpeedhiveDialogIcon? = null,
        title: String,
        onConfirm: () -> Unit = {},
        confirmText: String? = null,
        onCancel: () -> Unit = {},
        cancelText: String? = null,
        content: @Composable
            ColumnScope.() -> Unit
    ) {
        Dialog(
            onDismissRequest = onDismissRequest,
            properties = properties
        ) {
            // The caller's modifier comes before the padding, so any size it sets includes the
            // 16dp outer margin around the card.
            Box(
                modifier
                    .padding(16.dp)
                    .clip(RoundedCornerShape(8.dp))
                    .background(MaterialTheme.colors.primary)
            ) {
                Column(
                    modifier = Modifier.padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // A null icon skips the image together with its 8dp padding. The null content
                    // description marks the icon as decorative for accessibility.
                    icon?.let {
                        Image(
                            painter = painterResource(id = icon.imageRes),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(8.dp)
                                .size(60.dp),
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.onPrimary)
                        )
                    }
                    // The title is tinted onPrimary so it contrasts with the primary card
                    // background, like the icon.
                    SpTitlePrimary(
                        text = title,
                        color = MaterialTheme.colors.onPrimary,
                        style = MaterialTheme.typography.h3
                    )
                    // The 12dp gap before and the 24dp gap after the caller's content separate it
                    // from the title and the buttons.
                    Spacer(modifier = Modifier.height(12.dp))
                    content()
                    Spacer(modifier = Modifier.height(24.dp))
                    // The confirm button reverses the card's colours, with a black fill and
                    // primary-coloured text, so it stands out from the plain cancel text button.
                    val confirmButtonColors = ButtonDefaults.buttonColors(
                        backgroundColor = Color.Black,
                        contentColor = MaterialTheme.colors.primary
                    )
                    // Without confirmText no confirm button is drawn. Without cancelText as well,
                    // the dialog has no buttons and closes only through back press or outside
                    // taps, if its properties allow them.
                    confirmText?.let {
                        Button(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                onDismissRequest.invoke()
                                onConfirm()
                            },
                            colors = confirmButtonColors
                        ) {
                            // Only the first character is upper-cased and the rest stays as
                            // passed, so "got it" becomes "Got it".
                            Text(
                                text = confirmText.replaceFirstChar { it.uppercase() },
                                style = MaterialTheme.typography.button.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                    // When dismissal runs here, onDismissRequest fires first and onCancel second,
                    // matching the confirm button's order.
                    cancelText?.let {
                        TextButton(
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                onDismissRequest.invoke()
                                onCancel()
                            },
                            colors = ButtonDefaults.textButtonColors(
                                contentColor = MaterialTheme.colors.onPrimary
                            )
                        ) {
                            Text(
                                text = cancelText.replaceFirstChar { it.uppercase() },
                                style = MaterialTheme.typography.button.copy(
                                    fontWeight = FontWeight.Bold
                                )
                            )
                        }
                    }
                }
            }
        }
    }

}
