/*
 * Builds a Compose dialog that lets the user pick which kind of transponder to set up, then either
 * asks the root navigator to open a discovery screen or starts a transponder-number validation
 * activity. `SelectDeviceTypeDialog` chooses which options to show from the device range and a
 * feature flag, and `DeviceOption` draws each clickable row. Every action calls `onDismiss` first
 * and then tracks, navigates or launches. Analytics, navigator and feature manager come from Koin
 * by default. Callers may pass null for any of them, which skips that side effect while the dialog
 * still dismisses.
 */
package com.dornevik.speedhive.ui.dialogs

import android.app.Activity
import android.os.Bundle
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.constraintlayout.compose.ConstraintLayout
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.ValidateTransponderNumberActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.dispatchers.DeviceRange
import com.dornevik.speedhive.managers.Feature
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpTitlePrimary
import com.dornevik.speedhive.utils.RequestCode
import org.koin.compose.koinInject

@Composable
fun SelectDeviceTypeDialog(
    range: DeviceRange? = DeviceRange.Full,
    analytics: Analytics? = koinInject(),
    navigator: RootNavigator? = koinInject(),
    featureManager: FeatureManager? = koinInject(),
    properties: DialogProperties = DialogProperties(),
    onDismiss: () -> Unit
) {
    // Read during composition so the "Other" click can launch an activity for a result. When there
    // is no hosting activity, that click only dismisses.
    val activity: Activity? = LocalActivity.current

    // Keyed on Unit, so the screen is tracked once each time the dialog enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        analytics?.track("SelectDeviceTypeDialog", "Select Transponder Type")
    }

    Dialog(onDismissRequest = onDismiss, properties = properties) {
        // Takes 90% of the window width with small rounded corners, and the content scrolls so a
        // long list of options still fits.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(2.dp))
                .background(color = MaterialTheme.colors.background)
                .fillMaxWidth(0.9f)
                .padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpTitlePrimary(
                    text = stringResource(R.string.select_transponder_type),
                    modifier = Modifier.padding(vertical = 12.dp)
                )

                // Hairline dividers separate the title and every option; each option adds its own
                // leading divider.
                Divider(color = list_view_divider, thickness = Dp.Hairline)

                // The RaceLink Club option is shown for every range. It passes the device code as
                // a query string to the RaceLink discovery screen.
                DeviceOption(
                    imgId = R.drawable.racelink_product,
                    titleId = R.string.x2_racelink_club,
                    onClick = {
                        onDismiss()
                        navigator?.open(SpeedhiveScreen.X2RacelinkDiscovery, "?deviceCode=${DornevikDevice.X2_RACELINK_CLUB.value}")
                    }
                )

                // Comparing with `== true` treats a null feature manager as disabled. For example,
                // the X2Racelink range with the flag off shows only the Club option and Cancel,
                // while Full with the flag on shows four options.
                if (featureManager?.isEnabled(Feature.X2RaceLinkGps) == true) {
                    Divider(color = list_view_divider, thickness = Dp.Hairline)

                    DeviceOption(
                        imgId = R.drawable.racelinkv2gps,
                        titleId = R.string.x2_racelink_gps,
                        onClick = {
                            onDismiss()
                            navigator?.open(SpeedhiveScreen.X2RacelinkDiscovery, "?deviceCode=${DornevikDevice.X2_RACELINK_GPS.value}")
                        }
                    )
                }

                // TR2 and "Other" are shown only for Full; X2Racelink and a null range leave the
                // RaceLink options and Cancel.
                if (range == DeviceRange.Full) {
                    Divider(color = list_view_divider, thickness = Dp.Hairline)

                    DeviceOption(
                        imgId = R.drawable.tr2_mx,
                        titleId = R.string.tr2_select_transponder_generic,
                        onClick = {
                            analytics?.run {
                                // Each option records two events: a category/action pair and a
                                // named event with no parameters.
                                trackEvent("Products", "Click TR2 Transponder", "")
                                trackEvent("select_tr2_transponder", null)
                            }
                            onDismiss()
                            navigator?.open(SpeedhiveScreen.BluetoothDiscovery)
                        }
                    )

                    Divider(color = list_view_divider, thickness = Dp.Hairline)

                    // A null image makes this row text-only, with the larger title padding
                    // computed in `DeviceOption`.
                    DeviceOption(
                        imgId = null,
                        titleId = R.string.other_transponder,
                        onClick = {
                            analytics?.run {
                                trackEvent("Products", "Click Other Transponder", "")
                                trackEvent("select_other_transponder", null)
                            }
                            onDismiss()

                            activity?.startActivityForResult(
                                ValidateTransponderNumberActivity.newIntent(activity),
                                RequestCode.VALIDATE_TX_NUMBER.ordinal
                            )
                        }
                    )

                    // Closes off the last option before the Cancel button, and is drawn only for
                    // the Full range.
                    Divider(color = list_view_divider, thickness = Dp.Hairline)
                }

                // Cancel records its events before dismissing; the second event carries the screen
                // name in a Bundle.
                SpBtnLE(
                    modifier = Modifier.fillMaxWidth(),
                    text = "Cancel",
                    onClick = {
                        analytics?.trackEvent("Products", "Click Cancel Register Transponder", "")
                        analytics?.trackEvent("cancel", Bundle().apply {
                            putString("screen_name", "Select Transponder Type")
                        })
                        onDismiss()
                    }
                )
            }
        }
    }
}

/**
 * Draws one full-width selectable row: an optional centered product image, a centered title below
 * it, and a chevron on the right. The whole row is clickable with a bounded ripple.
 */
@Composable
private fun DeviceOption(
    imgId: Int?,
    titleId: Int,
    onClick: () -> Unit
) {
    // Remembered so the same interaction source survives recompositions and ripple state is not
    // lost.
    val interactionSource = remember { MutableInteractionSource() }

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                indication = ripple(bounded = true),
                interactionSource = interactionSource,
                onClick = onClick
            )
    ) {
        // All three references are created even when there is no image; the image reference then
        // stays unconstrained and unused.
        val (img, title, chevron) = createRefs()

        // The image is drawn only for a non-null id, as a 160x80 dp box with 8 dp of top padding,
        // centered horizontally.
        imgId?.let {
            Image(
                modifier = Modifier
                    .padding(top = 8.dp)
                    .size(160.dp, 80.dp)
                    .constrainAs(img) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                painter = painterResource(id = imgId),
                contentDescription = null,
            )
        }

        // Computed once for the first composition
        val titleVerticalPadding = remember { if (imgId == null) 20.dp else 8.dp }

        SpTitlePrimary(
            modifier = Modifier
                .constrainAs(title) {
                    // The title is linked to the image bottom only when an image exists; otherwise
                    // it is linked to the parent top.
                    top.linkTo(if (imgId != null) img.bottom else parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                }
                .padding(vertical = titleVerticalPadding),
            text = stringResource(titleId),
            style = MaterialTheme.typography.subtitle1
        )

        Icon(
            modifier = Modifier.constrainAs(chevron) {
                // `absoluteRight` ignores layout direction, so the chevron stays on the physical
                // right edge. Linking both its top and bottom to the parent centers it vertically
                // in the row.
                absoluteRight.linkTo(parent.absoluteRight)
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            },
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = MaterialTheme.colors.primaryVariant,
        )
    }
}

/**
 * Previews the Full range, which includes the TR2 and "Other" rows.
 */
@Preview
@Composable
fun SelectDeviceTypeDialogPreview() {
    SpeedhiveMaterialTheme {
        SelectDeviceTypeDialog(range = DeviceRange.Full) { }
    }
}

/**
 * Previews the X2Racelink range, where the TR2 and "Other" rows are left out.
 */
@Preview
@Composable
fun SelectDeviceTypeRaceLinkDialogPreview() {
    SpeedhiveMaterialTheme {
        SelectDeviceTypeDialog(range = DeviceRange.X2Racelink) { }
    }
}
