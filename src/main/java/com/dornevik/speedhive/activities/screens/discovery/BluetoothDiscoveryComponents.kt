/*
 * Renders one row of a device discovery list in Compose: a clickable row with a Coil-loaded
 * thumbnail, a title and up to two detail lines, then an optional notification banner and a
 * trailing spacer. DeviceItem takes all of its content from a ConnectableDeviceUiDto. The
 * out-of-use notification state both grays the row and turns off its click handling. Battery lines
 * go to a private helper, and expiration text is chosen inline. A preview builds two sample items
 * from raw advertisement byte arrays through createTr2Element.
 */
package com.dornevik.speedhive.activities.screens.discovery

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.discovery.getBatteryString
import com.dornevik.speedhive.helpers.ExpirationDateHelper
import com.dornevik.speedhive.services.bluetooth.models.BleScanResult
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2AdvertisementData
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.disabled_text
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.Battery
import com.dornevik.speedhive.utils.extensions.grayOverlay
import java.util.Date
import kotlin.time.Duration.Companion.days
import kotlinx.datetime.Clock

/**
 * Raw advertisement payload that the preview passes to TR2AdvertisementData. Values above 0x7F
 * need toByte() because Kotlin's Byte is signed and such literals don't fit it directly.
 */
internal val TR2_CARBIKE_14902353 = byteArrayOf(
    0x00,
    0x33,
    0x51,
    0x64,
    0xE3.toByte(),
    0x77,
    0x06,
    0x01,
    0x8A.toByte(),
    0x1D,
    0xB7.toByte(),
    0x05,
    0x3C,
    0x1E,
    0xF9.toByte(),
    0x4A,
    0xF8.toByte(),
    0xA4.toByte(),
    0x44,
    0x41,
    0xCD.toByte(),
    0x36
)

/**
 * Second payload for the preview, where it becomes the connectable item shown first.
 */
internal val TR2TIMER_CARBIKE_14308498 = byteArrayOf(
    0x01,
    0x33,
    0x92.toByte(),
    0x54,
    0xDA.toByte(),
    0x00,
    0x02,
    0x01,
    0x00,
    0x00,
    0xFF.toByte(),
    0xFF.toByte(),
    0x3C,
    0x1E,
    0x9F.toByte(),
    0x6A,
    0xCA.toByte(),
    0x72,
    0x13,
    0x3F,
    0xBB.toByte(),
    0x10
)

/**
 * Displays an item representing a device that can be connected to.
 * @param item The item to display.
 * @param onItemClick The callback to invoke when the item is clicked.
 * @param modifier The modifier to apply to the item.
 */
@Composable
fun DeviceItem(
    modifier: Modifier = Modifier,
    item: ConnectableDeviceUiDto,
    onItemClick: (item: ConnectableDeviceUiDto) -> Unit = {},
) {
    val context = LocalContext.current
    // Out-of-use status comes only from the notification's type, so an item with a null
    // notification is never treated as out of use.
    val isOutOfUse = item.notification is FooterNotification.OutOfUseState
    val resources = LocalResources.current

    Column(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .then(modifier)
    ) {
        // The gray overlay is chained after the background, so it is drawn on top of it rather
        // than replacing it.
        var backgroundModifier =
            Modifier.background(MaterialTheme.colors.background)
        if (isOutOfUse) {
            backgroundModifier =
                backgroundModifier.grayOverlay()
        }
        // Clickable comes before padding, so the padded area is part of the touch target. When
        // enabled is false, taps on out-of-use rows do nothing, though the row is still drawn.
        Row(
            modifier = backgroundModifier.clickable(enabled = !isOutOfUse, onClick = {
                onItemClick(item)
            }).padding(start = 12.dp, top = 12.dp, end = 0.dp, bottom = 12.dp)
        ) {
            // The same default thumbnail is shown while loading, when the request fails and when
            // imageUrl is null. With an unspecified width and FillHeight, the image is scaled to
            // 75dp tall and keeps its aspect ratio.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current).data(item.imageUrl).build(),
                contentDescription = stringResource(id = R.string.transponder),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(width = Dp.Unspecified, height = 75.dp),
                placeholder = painterResource(id = R.drawable.tx_default_thumb),
                error = painterResource(id = R.drawable.tx_default_thumb),
                fallback = painterResource(id = R.drawable.tx_default_thumb),
                contentScale = ContentScale.FillHeight,
            )
            // The weight lets this text column take the row width left over after the thumbnail;
            // its fixed 80dp height keeps rows the same size whichever detail lines are present.
            Column(
                modifier = Modifier
                    .height(80.dp)
                    .padding(vertical = 0.dp, horizontal = 8.dp)
                    .weight(0.8f),
            ) {
                val titleStyle =
                    if (item.productTitle.isBold) MaterialTheme.typography.subtitle1.copy(
                        fontWeight = FontWeight.Bold
                    ) else MaterialTheme.typography.subtitle1

                Text(
                    text = item.productTitle.title,
                    color = MaterialTheme.colors.onBackground,
                    style = titleStyle
                )

                Spacer(modifier = Modifier.height(8.dp))

                // Row 1 shows either battery or expiration details. None and null draw nothing,
                // but the spacers on either side still take 8dp each.
                when (val productDetails = item.productDetailsRow1) {
                    is ProductDetails.BatteryDetails -> {
                        BatteryDetails(context = context, details = productDetails)
                    }
                    is ProductDetails.ExpirationDetails -> {
                        // nrOfYears takes precedence over endDate: with nrOfYears = 2, the
                        // formatted year string gets 2 even if endDate is also set. With neither
                        // value set, a dash is shown.
                        val text = when {
                            productDetails.nrOfYears != null -> stringResource(
                                id = R.string.year_subscription_formatted,
                                productDetails.nrOfYears
                            )
                            productDetails.endDate != null -> {
                                // Only the message of the helper's result is displayed; the helper
                                // formats it from the end date using the current resources.
                                val expirationInfo = ExpirationDateHelper.getSubscriptionExpirationDateString(productDetails.endDate, resources)
                                expirationInfo.message
                            }
                            else -> "-"
                        }

                        Text(
                            text = text,
                            color = productDetails.textColor,
                            style = MaterialTheme.typography.body1,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    ProductDetails.None, null -> Unit
                }

                Spacer(modifier = Modifier.height(8.dp))

                // Row 2 renders only battery details; an ExpirationDetails value placed here is
                // ignored.
                when (val productDetails = item.productDetailsRow2) {
                    is ProductDetails.BatteryDetails -> {
                        BatteryDetails(context = context, details = productDetails)
                    }
                    is ProductDetails.ExpirationDetails -> Unit
                    ProductDetails.None, null -> Unit
                }
            }
        }
        // Copying the property into a local lets the null check smart-cast it, so the banner code
        // can use it as non-null.
        val notification = item.notification
        if (notification != null) {
            Row(
                modifier = Modifier.fillMaxWidth().height(32.dp).background(MaterialTheme.colors.primary),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is optional, but the 8dp spacer after it is always added, so the text
                // sits slightly off-center when there is no icon.
                val icon = notification.imageResId
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colors.onPrimary
                    )
                }
                Spacer(modifier = Modifier.width(8.dp))
                // On out-of-use items the banner text uses the disabled color instead of the usual
                // on-primary color.
                val tint =
                    if (isOutOfUse) disabled_text else MaterialTheme.colors.onPrimary
                Text(
                    text = stringResource(id = notification.messageResId),
                    color = tint,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        // This trailing gap sits below the banner, or below the content row when there is no
        // banner, and separates the item from the next one.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun BatteryDetails(context: Context, details: ProductDetails.BatteryDetails) {
    // The label is built from the battery status using the Android context, so the same status
    // drives both the icon and the text.
    val text = details.batteryStatus.getBatteryString(context)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The negative offset moves only where the icon is drawn, 4dp to the left; the layout slot
        // and the text position stay the same.
        Battery(
            modifier = Modifier
                .size(20.dp)
                .offset(x = (-4).dp, y = 0.dp),
            status = details.batteryStatus
        )
        Text(
            text = text,
            color = details.textColor,
            style = MaterialTheme.typography.body1,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * The preview shows the connectable item first, then a non-connectable one whose first detail line
 * is replaced with expiration details.
 */
@Preview
@Composable
fun DeviceItemPreviews() {
    SpeedhiveMaterialTheme {
        val tr2 = createTr2Element(TR2_CARBIKE_14902353, {
            // The end date is the current instant plus 180 days, converted to epoch milliseconds
            // for java.util.Date. It is shown through the endDate branch only when nrOfYears is
            // null.
            it.copy(productDetailsRow1 = ProductDetails.ExpirationDetails(endDate = Date(Clock.System.now().plus(180.days).toEpochMilliseconds()), textColor = secondary_gray))
        }, connectable = false)
        val tr2Transponder = createTr2Element(TR2TIMER_CARBIKE_14308498, connectable = true)

        Column {
            DeviceItem(item = tr2Transponder)
            DeviceItem(item = tr2)
        }
    }
}

/**
 * The connectable flag is set on the advertisement data before conversion, so the built item
 * reflects it. The transform is applied last and defaults to returning the item unchanged.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun createTr2Element(bytes: ByteArray, transform: (ConnectableDeviceUiDto) -> ConnectableDeviceUiDto = { it }, connectable: Boolean): ConnectableDeviceUiDto {
    // The advertisement data is parsed from the raw bytes, and the built item is derived from it.
    val data = TR2AdvertisementData(bytes)
    data.connectable = connectable
    // The scan result is built with fixed strings, null fields and an empty list, and the
    // conversion also gets an empty list. So the item's content comes from the advertisement bytes
    // and the connectable flag, before the transform is applied.
    return transform(TR2GenericDiscoveredDevice(BleScanResult("mac", "bleName", null, emptyList(), null), DornevikDevice.TR2, data).toConnectableDeviceUiDto(emptyList()))
}
