/*
 * Renders a pop-up described by a PopUpModelItem as a full-screen dimmed overlay with a rounded
 * card centred on it. The card stacks a warning icon, the title, the message, an optional
 * call-to-action button and a dismiss control. Whether that dismiss control is a close cross or a
 * text button depends on whether the item has a dismiss label. Every tap here only reports to the
 * caller through onUrlClick and onDismiss, so the caller decides when to stop showing the overlay.
 * Three previews render the combinations of call-to-action and dismiss label.
 */
package com.dornevik.speedhive.features.popups.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.popups.networkmodels.CallToAction
import com.dornevik.speedhive.features.popups.networkmodels.PopUpModelItem
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

/**
 * A composable that displays the content of a pop-up window.
 *
 * @param item The [PopUpModelItem] containing the data to be displayed.
 * @param onUrlClick A lambda to be called with the call-to-action URL when its button is clicked.
 * @param onDismiss A lambda to be called when the pop-up window is dismissed.
 */
@Composable
fun PopUpContent(
    item: PopUpModelItem,
    onUrlClick: (url: String) -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // The scrim uses the theme background at 0.8 alpha, so the screen underneath stays faintly
    // visible while the card is shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(MaterialTheme.colors.background.copy(0.8f))
            // Keeps touches from reaching the content behind the pop-up
            .pointerInput(Unit) { },
        contentAlignment = Alignment.TopStart,
    ) {
        // The card spans 80% of the overlay width. clip comes before background so the
        // primary-colour fill is cut to the 8dp rounded corners; swapping the two would paint
        // square corners. The test tag lets UI tests find the card.
        Box(
            modifier = Modifier
                .testTag("PopUpContentBox")
                .align(Alignment.Center)
                .fillMaxWidth(0.8f)
                .clip(shape = RoundedCornerShape(8.dp))
                .background(MaterialTheme.colors.primary),
            contentAlignment = Alignment.TopStart,
        ) {
            // The cross appears only when there is no usable dismiss label. For a null label the
            // cross is the only dedicated close control. A non-empty label instead gets the text
            // button further down.
            if (item.dismissLabel.isNullOrEmpty()) {
                // The cross is pinned to the card's top-right corner. It is tinted with onPrimary
                // so it contrasts with the primary-coloured card.
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag("PopUpCrossIcon")
                        .align(Alignment.TopEnd)
                        .padding(16.dp)
                        .size(26.dp)
                        .clickable(
                            onClick = {
                                onDismiss()
                            },
                        ),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onPrimary),
                )
            }
            // The column sits on top of the cross in the Box and adds its own 16dp padding. Its
            // children are centred horizontally and start at the top.
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.TopCenter)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top,
            ) {
                // The decorative warning icon is clickable too, so tapping it dismisses the pop-up
                // just like the cross or the dismiss button.
                Image(
                    painter = painterResource(id = R.drawable.ic_warning),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(8.dp)
                        .size(60.dp)
                        .clickable(
                            onClick = {
                                onDismiss()
                            },
                        ),
                    colorFilter = ColorFilter.tint(color = MaterialTheme.colors.onPrimary),
                )
                Text(
                    text = item.title,
                    color = MaterialTheme.colors.onPrimary,
                    style = MaterialTheme.typography.subtitle2.copy(fontSize = 18.sp),
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The message is centred and capped at 20 lines, so longer server text is cut off
                // rather than growing the card without limit.
                Text(
                    text = item.message,
                    color = MaterialTheme.colors.onPrimary,
                    textAlign = TextAlign.Center,
                    maxLines = 20,
                    style = MaterialTheme.typography.subtitle2,
                )
                // The 30dp gap separates the text from whichever buttons follow. It is added even
                // when neither button is shown.
                Spacer(modifier = Modifier.height(30.dp))
                // The button exists only when the item has a call-to-action. On tap, the URL, if
                // any, goes to onUrlClick first and the pop-up is dismissed afterwards. A
                // call-to-action with a null URL therefore just dismisses.
                item.callToAction?.let { callToAction ->
                    Button(
                        onClick = {
                            callToAction.url?.let(onUrlClick)
                            onDismiss()
                        },
                        modifier = Modifier
                            .testTag("PopUpButtonCallToAction")
                            .fillMaxWidth(),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = Color.Black,
                            contentColor = MaterialTheme.colors.primary,
                        ),
                    ) {
                        // Only the first character is upper-cased. For example, "event leader" is
                        // shown as "Event leader", and the rest of the label is left untouched. A
                        // null label gives an empty button caption.
                        Text(
                            text = callToAction.label?.replaceFirstChar { it.uppercase() } ?: "",
                            style = MaterialTheme.typography.button,
                        )
                    }
                }
                // Any non-null label produces a full-width text button that calls onDismiss
                // directly. This replaces the cross chosen above for the same label.
                item.dismissLabel?.let {
                    TextButton(
                        onClick = onDismiss,
                        modifier = Modifier
                            .testTag("PopUpButtonDismiss")
                            .fillMaxWidth(),
                        colors = ButtonDefaults.textButtonColors(
                            contentColor = MaterialTheme.colors.onPrimary,
                        ),
                    ) {
                        // The label is capitalised the same way as the call-to-action caption.
                        Text(
                            text = it.replaceFirstChar { char -> char.uppercase() },
                            style = MaterialTheme.typography.button,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Preview with both a call-to-action and a dismiss label, so the text button is shown and the
 * cross is hidden.
 */
@Preview(showBackground = true)
@Composable
fun PopUpContentAllPreview() {
    SpeedhiveMaterialTheme {
        PopUpContent(
            item = PopUpModelItem(
                appDetails = null,
                trigger = null,
                title = "Acme Timing",
                message = "There is an update to the way you upload laps and stay up-to-date with news on championships and more!",
                callToAction = CallToAction(
                    label = "Acme Timing event leader",
                    url = "https://play.google.com/store/apps/details?id=com.example.app",
                ),
                dismissLabel = "Dismiss",
            ),
            onDismiss = {},
            onUrlClick = {},
        )
    }
}

/**
 * Preview with a call-to-action and a null dismiss label, so the cross is the close control.
 */
@Preview(showBackground = true)
@Composable
fun PopUpContentActionPreview() {
    SpeedhiveMaterialTheme {
        PopUpContent(
            item = PopUpModelItem(
                appDetails = null,
                trigger = null,
                title = "Acme Timing",
                message = "There is an update to the way you upload laps and stay up-to-date with news on championships and more!",
                callToAction = CallToAction(
                    label = "Acme Timing event leader",
                    url = "https://play.google.com/store/apps/details?id=com.example.app",
                ),
                dismissLabel = null,
            ),
            onDismiss = {},
            onUrlClick = {},
        )
    }
}

/**
 * Preview without a call-to-action, so only the dismiss text button appears below the message.
 */
@Preview(showBackground = true)
@Composable
fun PopUpContentDismissPreview() {
    SpeedhiveMaterialTheme {
        PopUpContent(
            item = PopUpModelItem(
                appDetails = null,
                trigger = null,
                title = "Acme Timing",
                message = "There is an update to the way you upload laps and stay up-to-date with news on championships and more!",
                callToAction = null,
                dismissLabel = "Dismiss",
            ),
            onDismiss = {},
            onUrlClick = {},
        )
    }
}
