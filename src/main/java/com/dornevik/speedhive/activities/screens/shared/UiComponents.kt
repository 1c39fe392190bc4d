/*
 * Builds the Compose layout for a device details screen and the card row it reuses.
 * DeviceDetailsBlock stacks the device image, name, title and an optional owner line, then a
 * shadowed card holding battery, GPS and subscription sections, then the renew and firmware
 * buttons and any caller content. Each card section is drawn by CardSection, and what appears
 * depends only on the passed UI state objects. Button presses go back to the caller through the
 * click lambdas. The only state kept here is the remembered scroll position, and the preview
 * functions render sample states.
 */
package com.dornevik.speedhive.activities.screens.shared

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Badge
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.GpsSignalUiState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.blue_ink
import com.dornevik.speedhive.ui.widgets.Battery
import com.dornevik.speedhive.ui.widgets.SpBtnHE
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpTextSecondary
import com.dornevik.speedhive.ui.widgets.SpTitlePrimary

/**
 * Lays out one card row: optional leading content, an 8dp gap, then a column with the title above
 * an optional subtitle, and below the row a full-width box that centres the trailing slot. A
 * shimmer placeholder covers the subtitle only when loading is exactly true, so null and false
 * both show the text.
 */
@Composable
internal fun CardSection(
  content: (@Composable RowScope.() -> Unit)? = null,
  title: String,
  subtitle: String?, accented: Boolean, loading: Boolean? = null,
  trailing: @Composable (() -> Unit)? = null
) {
  // The accent colour is applied to the subtitle, not to the title text.
  val titleColor = if (accented) MaterialTheme.colors.primary else MaterialTheme.colors.onSurface

  Column(
    Modifier
      .fillMaxWidth()
      .padding(12.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      content?.invoke(this)
      Spacer(Modifier.height(IntrinsicSize.Max).width(8.dp))

      Column(
        Modifier
          .fillMaxWidth()
          .padding(8.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        SpTextSecondary(text = title)
        // A null subtitle drops the whole second line, including its placeholder, so loading has
        // no visible effect then.
        subtitle?.let {
          SpTitlePrimary(
            it, Modifier
              .defaultMinSize(minWidth = 120.dp)
              .placeholder(
                visible = loading == true, highlight = PlaceholderHighlight.shimmer()
              ), color = titleColor
          )
        }
      }
    }
    // The box spans the full width so the trailing content sits centred under the row, not under
    // the text column.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
      trailing?.invoke()
    }
  }
}

/**
 * Renders the whole details screen from the state objects. A null gpsUiState leaves out the GPS
 * section. extraContent is placed after the firmware row, inside the 80%-wide button column. Every
 * click lambda defaults to doing nothing.
 */
@Composable
fun DeviceDetailsBlock(
  contentPadding: PaddingValues,
  detailsUiState: DeviceDetailsUiState,
  batteryUiState: DeviceBatteryUiState,
  subUiState: DeviceLicenseUiState,
  gpsUiState: GpsSignalUiState? = null,
  extraContent: @Composable ColumnScope.() -> Unit = {},
  onSyncClick: () -> Unit = {},
  onFirmwareClick: () -> Unit = {},
  onRenewClick: () -> Unit = {},
) {
  // The column scrolls vertically with a remembered scroll state, so the card and buttons stay
  // reachable when the sections expand beyond the screen height.
  Column(
    Modifier
      .fillMaxSize()
      .padding(contentPadding)
      .animateContentSize()
      .verticalScroll(rememberScrollState()),
    horizontalAlignment = Alignment.CenterHorizontally,
    verticalArrangement = Arrangement.Top,
  ) {
    Spacer(Modifier.height(4.dp))
    // The image is loaded from imageUrl with a crossfade. The default thumbnail is used both as
    // the placeholder and on error, so a failed or bad URL looks the same as a load in progress.
    // Size is held between 100–220dp wide and 140–180dp high, scaled to fill the height.
    AsyncImage(
      model = ImageRequest
        .Builder(LocalContext.current)
        .data(detailsUiState.imageUrl)
        .crossfade(true)
        .build(),
      contentDescription = "tr2-image",
      modifier = Modifier
        .sizeIn(
          minWidth = 100.dp, minHeight = 140.dp, maxWidth = 220.dp, maxHeight = 180.dp
        )
        .testTag("tr2image"),
      placeholder = painterResource(id = R.drawable.tx_default_thumb),
      error = painterResource(id = R.drawable.tx_default_thumb),
      contentScale = ContentScale.FillHeight,
    )
    SpTitlePrimary(
      text = detailsUiState.formattedName(),
      modifier = Modifier
        .padding(start = 16.dp, end = 16.dp)
        .fillMaxWidth()
        .testTag("transponderName")
    )
    Spacer(Modifier.height(8.dp))
    SpTextSecondary(text = detailsUiState.title)
    // The owner line needs both the show flag and a non-null name; either one alone shows nothing.
    if (detailsUiState.showOwnerName && detailsUiState.ownerName != null) SpTextSecondary(text = stringResource(
      id = R.string.registered_to_formatted, detailsUiState.ownerName
    ))
    Spacer(Modifier.height(20.dp))

    // The same shape is given to both the shadow and the Surface so the shadow outline matches the
    // rounded corners.
    val shape = RoundedCornerShape(10.dp)
    Surface(
      modifier = Modifier
        .fillMaxWidth(fraction = 0.8f)
        .shadow(
          elevation = 20.dp,
          shape = shape,
          spotColor = Color.Black,
        ), shape = shape, elevation = 6.dp
    ) {
      Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
      ) {
        // The battery title comes from a string resource id in the state, and the subtitle is
        // formatted with the current Resources.
        AnimatedVisibility(batteryUiState.showBattery) {
          CardSection(
            content = {
              Battery(
                Modifier.size(40.dp), batteryUiState.batteryStatus
              )
            },
            title = stringResource(id = batteryUiState.hint),
            subtitle = batteryUiState.formattedChargingState(LocalResources.current),
            accented = batteryUiState.accentedColor
          )
        }
        // The divider sits inside the animated block so it appears and disappears together with
        // the GPS section.
        AnimatedVisibility(gpsUiState != null) {
          Divider(color = MaterialTheme.colors.background, thickness = 2.dp)
          GpsStateSection(gpsUiState)
        }
        AnimatedVisibility(visible = !subUiState.shouldHide) {
          Divider(color = MaterialTheme.colors.background, thickness = 2.dp)
          // accented is true when a sync is pending or the subscription has ended. endedOnly
          // leaves out the sync case, so the ended message shows only when no sync is pending. For
          // example, with sync pending and the subscription ended, accented is true and endedOnly
          // is false.
          val accented = subUiState.subShouldBeSynced || subUiState.isSubEnded
          val endedOnly = subUiState.isSubEnded && !subUiState.subShouldBeSynced
          CardSection(
            content = {
              Image(
                painter = painterResource(id = subUiState.imgRes()),
                contentDescription = null,
                modifier = Modifier.size(40.dp)
              )
            },
            title = stringResource(id = R.string.subscription_valid_until),
            subtitle = subUiState.endDate,
            accented = accented,
            loading = subUiState.showProgress,
            trailing = {
              when {
                // The sync button is hidden while showProgress is true. With sync pending and
                // progress showing, this branch fails and endedOnly is false, so the trailing slot
                // stays empty until progress ends.
                subUiState.subShouldBeSynced && !subUiState.showProgress -> SpBtnLE(
                  Modifier.testTag("syncSub"),
                  text = stringResource(id = R.string.please_sync_subscription)
                ) { onSyncClick() }

                endedOnly -> {
                  Text(
                    text = stringResource(id = R.string.your_subscription_has_ended),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2,
                  )
                }
              }
            }
          )
        }
      }
    }

    Spacer(Modifier.height(20.dp))
    Column(
      Modifier.fillMaxWidth(fraction = 0.8f),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The renew button uses the same shouldHide flag as the subscription section, so both appear
      // or hide together.
      if (!subUiState.shouldHide) SpBtnHE(
        Modifier
          .fillMaxWidth()
          .testTag("renewSub"),
        stringResource(id = R.string.renew_subscription),
      ) { onRenewClick() }
      Row(
        modifier = Modifier.align(Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // fwUpdateAvailable is compared with true, so null counts as no update. The button label
        // and the badge below both follow that same test.
        SpBtnLE(
          text = stringResource(
            id = if (detailsUiState.fwUpdateAvailable == true) R.string.transponder_update else R.string.check_transponder_updates
          )
        ) { onFirmwareClick() }
        if (detailsUiState.fwUpdateAvailable == true) {
          // The badge always shows the fixed count "1" whenever an update is flagged.
          Badge(
            modifier = Modifier.testTag("badge"),
            backgroundColor = blue_ink,
          ) {
            Text("1")
          }
        }
      }

      extraContent()
      // This spacer is padded by the navigation bar insets so the last item is not drawn under the
      // system navigation bar.
      Spacer(
        modifier = Modifier.padding(
          WindowInsets.navigationBars.asPaddingValues()
        )
      )
    }
  }
}

/**
 * Draws the GPS row with a fixed title and a subtitle that puts state.bars into "AVG SNR … dB". It
 * is never accented and never shows the loading shimmer.
 */
@Composable
private fun GpsStateSection(state: GpsSignalUiState?) {
  CardSection(
    content = {
      Image(
        modifier = Modifier.size(40.dp),
        painter = painterResource(R.drawable.ic_satellite),
        contentDescription = null,
      )
    }, title = "gps signal", subtitle = "AVG SNR ${state?.bars} dB", accented = false,
    loading = false
  )
}

/**
 * Preview of a non-accented subscription row with centred trailing text, drawn under a divider
 * inside the app theme.
 */
@Preview(showBackground = true)
@Composable
fun CardSectionPreview() {
  SpeedhiveMaterialTheme {
    Divider()
    CardSection(trailing = {
      Text(
        text = "end of subscription",
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.body1
      )
    }, content = {
      Image(
        painter = painterResource(id = R.drawable.subscription_white_90),
        contentDescription = "",
        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary),
        modifier = Modifier.size(40.dp)
      )
    },
      title = stringResource(id = R.string.subscription_valid_until),
      subtitle = "04-04-2022",
      accented = false
    )
  }
}

@Preview(showBackground = true)
@Composable
fun CardSectionPreviewWithExtra() {
  SpeedhiveMaterialTheme {
    CardSection(
      content = {
        Image(
          painter = painterResource(id = R.drawable.bat_full_5),
          contentDescription = "",
          modifier = Modifier.size(40.dp)
        )
      }, title = stringResource(id = R.string.battery_status),
      subtitle = "fully charged",
      accented = true,
    )

    // The trailing slot is passed as a trailing lambda, since trailing is CardSection's last
    // parameter.
    CardSection(
      content = {
        Image(
          painter = painterResource(id = R.drawable.subscription_white_90),
          contentDescription = "",
          colorFilter = ColorFilter.tint(MaterialTheme.colors.background),
          modifier = Modifier.size(40.dp)
        )
      }, title = stringResource(id = R.string.subscription_validation),
      subtitle = "your subscription has ended",
      accented = true
    ) { SpBtnLE(text = "sync subscription") { } }
  }
}

/**
 * Previews the full block with sample states. gpsUiState is left at its null default, so no GPS
 * section is drawn, and every click lambda uses its no-op default.
 */
@Preview(showBackground = true)
@Composable
fun X2RacelinkDetailsBlockPreview() {
  SpeedhiveMaterialTheme {
    DeviceDetailsBlock(
      PaddingValues(12.dp),
      DeviceDetailsUiState(
        name = "TRANSPONDER 1",
        title = "X2 25318906/100000196540",
        imageUrl = "hack",
        ownerName = "Sample Owner",
        showOwnerName = true,
      ),
      DeviceBatteryUiState(
        isCharging = true,
        deviceType = DornevikDevice.TR2,
      ),
      DeviceLicenseUiState(
        shouldHide = false,
        endDate = "12/20/2029",
        isSubEnded = true
      )
    )
  }
}
