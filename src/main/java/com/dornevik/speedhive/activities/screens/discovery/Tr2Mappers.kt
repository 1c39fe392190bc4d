/*
 * Turns a discovered TR2 device into the UI model for the discovery list, and maps the BLE client
 * state flow to a Bluetooth UI state. toConnectableDeviceUiDto drives the rest: it builds the
 * title, image and footer notice, then calls the two row builders. The row builders pick between
 * battery and expiration details from the license flag and the device kind. No function here keeps
 * state of its own.
 */
package com.dornevik.speedhive.activities.screens.discovery

import android.os.Build
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.models.products.ChipDisplayDataModel
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.tr2TransponderChipType
import com.dornevik.speedhive.ui.theme.orange
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.BatteryStatus
import com.polidea.rxandroidble2.RxBleClient
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import org.joda.time.DateTime
import timber.log.Timber

fun TR2GenericDiscoveredDevice.toConnectableDeviceUiDto(chipDisplayDataModels: List<ChipDisplayDataModel>): ConnectableDeviceUiDto {
    val chipType = advertisementData.tr2TransponderChipType.chipType
    // The image comes from the first display model whose chip type matches the advertised one;
    // with no match the URL is null.
    val imageUrl = chipDisplayDataModels.find { it.chipType == chipType }?.imageThumbnailUrl()
    // A TR2 timer always counts as registered; any other device is unregistered only when details
    // exist and say false, so missing details mean registered.
    val isRegistered =
        device == DornevikDevice.TR2_TIMER || deviceDetails?.isRegistered != false
    // Only one notice is shown, taken in this order: out of use, then not registered, then
    // subscription update, then firmware update. An out-of-use device without a state label falls
    // back to the unknown string.
    val footerNotification = when {
        deviceDetails?.isInUse == false -> FooterNotification.OutOfUseState(
            deviceDetails?.state?.labelResId ?: R.string.unknown
        )

        !isRegistered -> FooterNotification.NotRegistered
        hasSubscriptionUpdateAvailable() -> FooterNotification.SubscriptionAvailable
        hasFirmwareUpdateAvailable() -> FooterNotification.FirmwareUpdateAvailable
        else -> null
    }

    // The title is bold when isMyDevice is set, and backingField carries the source device itself.
    return ConnectableDeviceUiDto(
        productTitle = ProductTitle(deviceTitle, isMyDevice),
        imageUrl = imageUrl,
        isRegistered = isRegistered,
        productDetailsRow1 = getProductDetailsRow1(),
        productDetailsRow2 = getProductDetailsRow2(),
        notification = footerNotification,
        serialNumber = advertisementData.transponderNumber,
        backingField = this
    )
}

// Limited-license devices show their battery in the second row, except TR2 timers and TR2DP devices
fun TR2GenericDiscoveredDevice.getProductDetailsRow2(): ProductDetails {
    val hasUnlimitedLicense =
        advertisementData.licenseUnlimited || this.device == DornevikDevice.TR2_TIMER
    return when {
        // Example: a limited-license TR2DP gets None here, while a limited-license device of
        // another kind gets its battery row.
        !hasUnlimitedLicense && device != DornevikDevice.TR2_TIMER && device != DornevikDevice.TR2DP -> getBatteryDetailRow()

        else -> ProductDetails.None
    }
}

// Unlimited-license devices show their battery in the first row, all others their expiration
fun TR2GenericDiscoveredDevice.getProductDetailsRow1(): ProductDetails {
    val hasUnlimitedLicense =
        advertisementData.licenseUnlimited || this.device == DornevikDevice.TR2_TIMER
    return when {
        // Example: a TR2 timer counts as unlimited and gets its battery row, an unlimited TR2DP
        // gets no first row, and any limited device falls through to its expiration row.
        hasUnlimitedLicense && device != DornevikDevice.TR2DP -> getBatteryDetailRow()
        hasUnlimitedLicense && device == DornevikDevice.TR2DP -> ProductDetails.None
        else -> getExpirationDetailRow(this)
    }
}

fun TR2GenericDiscoveredDevice.getBatteryDetailRow(): ProductDetails.BatteryDetails {
    // Orange marks a low battery only while the device is not connectable; connectable is also
    // passed as isCharging, so a connectable device always shows gray.
    val batteryStatusTextColor =
        if (!advertisementData.connectable && advertisementData.batteryInfo.lowBattery) {
            orange
        } else {
            secondary_gray
        }
    return ProductDetails.BatteryDetails(
        BatteryStatus(
            percentage = advertisementData.batteryInfo.percentage,
            lowBattery = advertisementData.batteryInfo.lowBattery,
            isCharging = advertisementData.connectable,
            daysLeft = advertisementData.batteryInfo.days
        ), batteryStatusTextColor
    )
}

private fun getExpirationDetailRow(item: TR2GenericDiscoveredDevice): ProductDetails {
    // A pending subscription, meaning a positive count of available days, takes precedence over
    // the license end date and is shown in orange.
    val pendingSubscription = if (item.hasPendingSubscription()) item.subscription else null
    return when {
        pendingSubscription != null -> {
            // Whole years of the pending subscription, rounded down
            val pendingYears = pendingSubscription.availableDays / 365
            // Example: 400 available days give 1 year, and 200 give 0 years.
            ProductDetails.ExpirationDetails(
                nrOfYears = pendingYears,
                textColor = orange
            )
        }

        else -> {
            // The advertised local end date is preferred; only when it is null and the license has
            // expired is the subscription's end date parsed. Any exception thrown while parsing
            // becomes a null end date.
            val endDate: Date? = item.advertisementData.licenseEndDateLocal
                ?: if (item.advertisementData.licenseExpired) runCatching {
                    DateTime.parse(
                        item.subscription?.endDate
                    ).toDate()
                }
                    .getOrNull() else null

            ProductDetails.ExpirationDetails(
                endDate = endDate,
                textColor = secondary_gray
            )
        }
    }
}

val TR2GenericDiscoveredDevice.deviceTitle: String
    get() {
        // Example: number 12345 with owner short name ABC gives "12345 • ABC"; without a short
        // name only the number is shown.
        val defaultDeviceName = this.advertisementData.transponderNumber.toString()

        val ownerShortName = this.deviceDetails?.ownerInfo?.shortName
        return if (ownerShortName == null) defaultDeviceName else "$defaultDeviceName \u2022 $ownerShortName"
    }

fun TR2GenericDiscoveredDevice.hasFirmwareUpdateAvailable(): Boolean =
    fwMetaData?.number?.lowercase(Locale.getDefault())?.let {
        it != advertisementData.firmwareVersion.lowercase(Locale.getDefault())
    } ?: false

fun TR2GenericDiscoveredDevice.hasSubscriptionUpdateAvailable(): Boolean {
    val subscription = this.subscription ?: return false
    // An update is reported only when both endDate and deviceEndDate are non-empty and their
    // strings differ.
    if (subscription.endDate.isNullOrEmpty() || subscription.deviceEndDate.isNullOrEmpty()) {
        return false
    }
    return subscription.endDate != subscription.deviceEndDate
}

fun TR2GenericDiscoveredDevice.hasPendingSubscription(): Boolean {
    val availableDays = subscription?.availableDays
    // Null, zero or negative available days all mean nothing is pending.
    return availableDays != null && availableDays > 0
}

fun Flow<RxBleClient.State>.mapToUiState(): Flow<BluetoothState> {
    return this.map { state ->
        when {
            state == RxBleClient.State.READY -> BluetoothState.Searching
            // Disabled location services count only below Android 12 (API S); from there on that
            // state falls through to Error.
            state == RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED && Build.VERSION.SDK_INT < Build.VERSION_CODES.S -> BluetoothState.LocationDisabled
            state == RxBleClient.State.BLUETOOTH_NOT_ENABLED -> BluetoothState.Disabled
            else -> BluetoothState.Error
        }
    }.catch {
        // An upstream exception is logged and replaced by one Error state, after which the flow
        // completes and emits nothing more.
        Timber.w(it)
        emit(BluetoothState.Error)
    }
}
