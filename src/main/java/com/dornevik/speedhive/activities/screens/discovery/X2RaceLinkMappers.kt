/*
 * Maps a discovered X2 Racelink device to the ConnectableDeviceUiDto for the discovery list. The
 * public mapper picks a thumbnail by matching the device's typeId against the chip display models.
 * It chooses at most one footer notification and fills two detail rows through private helpers.
 * Unlimited licenses show battery first and nothing second; other devices show expiration first
 * and battery second.
 */
package com.dornevik.speedhive.activities.screens.discovery

import com.dornevik.speedhive.R
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.ui.theme.orange
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.BatteryStatus
import org.joda.time.DateTime
import java.util.Locale

fun X2RacelinkDiscoveredDevice.toConnectableDeviceUiDto(chipDisplayDataModels: List<ChipDisplayDataModel>): ConnectableDeviceUiDto {
    val thumbnailUrl = chipDisplayDataModels.firstOrNull { it.chipType == typeId }
        ?.imageThumbnailUrl()

    // The order sets priority. An out-of-use device hides every other notice. An unregistered
    // device, including one with no metadata, hides the subscription and firmware notices.
    val notification: FooterNotification? = when {
        deviceMetaData?.isInUse == false ->
            FooterNotification.OutOfUseState(deviceMetaData?.state?.labelResId ?: R.string.unknown)

        deviceMetaData?.isRegistered != true -> FooterNotification.NotRegistered

        this.hasSubscriptionUpdateAvailable() -> FooterNotification.SubscriptionAvailable

        this.hasFirmwareUpdateAvailable() -> FooterNotification.FirmwareUpdateAvailable

        else -> null
    }

    return ConnectableDeviceUiDto(
        productTitle = ProductTitle(this.getDeviceTitle(), this.isMyDevice),
        imageUrl = thumbnailUrl,
        isRegistered = deviceMetaData?.isRegistered ?: false,
        productDetailsRow1 = this.getProductDetailsRow1(),
        productDetailsRow2 = this.getProductDetailsRow2(),
        notification = notification,
        serialNumber = advData.transponderNumber,
        backingField = this,
    )
}

private fun X2RacelinkDiscoveredDevice.hasFirmwareUpdateAvailable(): Boolean {
    // Without a known latest firmware version no update is reported
    val latestVersion = this.fwMetaData?.number?.lowercase(Locale.getDefault()) ?: return false
    // The compare ignores case, so latest "1.2.A" against advertised "1.2.a" reports no update.
    // Any other difference, older or newer, reports one.
    return latestVersion != advData.firmwareVersion.lowercase(Locale.getDefault())
}

private fun X2RacelinkDiscoveredDevice.hasSubscriptionUpdateAvailable(): Boolean {
    return subscription?.run {

        val localEndDate = endDate
        if (localEndDate.isNullOrEmpty()) return false

        val deviceEndDate = deviceEndDate
        if (deviceEndDate.isNullOrEmpty()) return false

        // The two end dates are compared as text, not parsed, and any mismatch counts as an
        // available subscription update.
        return endDate != deviceEndDate
    } ?: false
}

private fun X2RacelinkDiscoveredDevice.getDeviceTitle(): String {
    val transponderId = advData.transponderNumber.toString()
    val shortName = deviceMetaData?.ownerInfo?.shortName
    // For example, transponder 1234567 with short name "ABC" gives "1234567 • ABC".
    return if (shortName == null) transponderId
    else "$transponderId • $shortName"
}

private fun X2RacelinkDiscoveredDevice.getProductDetailsRow2(): ProductDetails? {
    return when {
        advData.licenseUnlimited -> ProductDetails.None
        else ->
            this.getBatteryDetailRow()
    }
}

private fun X2RacelinkDiscoveredDevice.getProductDetailsRow1(): ProductDetails {
    return when {
        advData.licenseUnlimited ->
            this.getBatteryDetailRow()
        else ->
            this.getExpirationDetailRow()
    }
}

private fun X2RacelinkDiscoveredDevice.getExpirationDetailRow(): ProductDetails {

    val availableDays = subscription?.availableDays
    // A pending subscription wins and is shown in whole years in orange. By integer division, 400
    // available days gives 1 year and 200 gives 0.
    if (this.hasPendingSubscription() && availableDays != null) {
        return ProductDetails.ExpirationDetails(
            nrOfYears = availableDays / 365, textColor = orange
        )
    }

    // Otherwise the advertised license end date is used. The subscription end date is parsed only
    // when that date is absent and the license has expired, and a parse failure leaves the date
    // null.
    val endDate = advData.licenseEndDateLocal
        ?: if (advData.licenseExpired) runCatching {
            DateTime.parse(subscription?.endDate).toDate()
        }.getOrNull()
        else null

    return ProductDetails.ExpirationDetails(
        endDate = endDate, textColor = secondary_gray
    )
}

private fun X2RacelinkDiscoveredDevice.getBatteryDetailRow(): ProductDetails.BatteryDetails {
    val batteryLevelPercent = advData.batteryPercentage ?: 0
    // A missing percentage counts as 0 and so as critically low. Orange is used only when the
    // device is also not connectable.
    val isCriticallyLow = batteryLevelPercent == 0
    val color = if (advData.connectable || !isCriticallyLow) secondary_gray else orange
    val batteryStatus = BatteryStatus(
        percentage = batteryLevelPercent,
        lowBattery = isCriticallyLow,
        isCharging = advData.batteryIsCharging == true
    )

    return ProductDetails.BatteryDetails(
        batteryStatus = batteryStatus, textColor = color
    )
}

fun X2RacelinkDiscoveredDevice.hasPendingSubscription(): Boolean {
    // A null subscription or null day count yields false.
    return subscription?.availableDays?.let { it > 0 } ?: false
}
