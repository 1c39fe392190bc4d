/*
 * Presents one discovered TR2-family Bluetooth device as a list row. setItem stores the device,
 * starts an asynchronous firmware metadata fetch and asks bindings to refresh. Title, detail rows,
 * banner, image and height are getters, so each is recomputed on every read from the stored
 * device, its deviceDetails and subscription, and the cached firmware metadata. When that metadata
 * arrives, a second notifyChange runs. notification picks one banner by priority, rowHeight grows
 * when that banner shows, and onClick logs analytics and opens registration or the product screen
 * depending on isRegistered.
 */
package com.dornevik.speedhive.features.bluetooth.discovery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegisterTransponderActivity
import com.dornevik.speedhive.helpers.ExpirationDateHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.FirmwareRepository
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderType
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.ui.widgets.BatteryStatus
import com.dornevik.speedhive.viewmodels.BaseItemViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels
import java.util.Locale

/**
 * Row model for a single TR2GenericDiscoveredDevice; the getters below read the device stored by
 * setItem, many of them without null checks on advertisementData.
 */
class TR2GenericDiscoveryItemViewModel(
    activityComponent: ActivityComponent) : BaseItemViewModel<TR2GenericDiscoveredDevice>(activityComponent), KoinComponent {

    /**
     * Each variant carries the banner's visibility flag, its text and an optional drawable; the
     * text is resolved from the Context at construction, so every read of notification builds a
     * fresh instance.
     */
    sealed class DiscoveryNotification  private constructor(
        val showNotification: Boolean,
        val message: String,
        @DrawableRes val image: Int?
    ) {
        /**
         * Hidden banner with empty text; the transparent drawable fills the image slot.
         */
        object NoNotification: DiscoveryNotification(false, "",R.drawable.transparent)

        class NotRegistered(context: Context) : DiscoveryNotification(true,
            context.getString(R.string.please_register_your_transponder),
            R.drawable.ic_warning_black)

        class SubscriptionAvailable(context: Context) : DiscoveryNotification(true,
            context.getString(R.string.please_update_your_subscription),
            R.drawable.ic_warning_black)

        class FirmwareUpdateAvailable(context: Context) : DiscoveryNotification(true,
            context.getString(R.string.update_available_for_this_transponder),
            R.drawable.ic_info_filled)

        /**
         * The message comes from the caller's string resource, and this variant carries no
         * drawable.
         */
        class OutOfUseState(context: Context, @StringRes errorMessage: Int) : DiscoveryNotification(true,
            context.getString(errorMessage), null)
    }

    class ProductTitleRow(val title: String, val isBold: Boolean)
    class ProductDetailsRow(val value: String, @ColorInt val textColor: Int)

    /**
     * Turns available days into whole years by integer division, e.g. 400 / 365 = 1.
     */
    val NUMBER_OF_DAYS_IN_YEAR = 365
    /**
     * Stays null until a fetch succeeds and is not cleared by setItem, so a reused row compares
     * the new device against the old metadata until the new result lands.
     */
    private var _tr2FirmwareMetadata : DeviceFirmwareMetadata? = null

    private val appSupportRepository: AppSupportRepository by inject()

    /**
     * Fetches on the IO scheduler and delivers on the main thread; a result is stored and
     * notifyChange makes bindings reread notification, while an error is only reported to
     * analytics and leaves the metadata as it was.
     */
    private fun getFirmwareVersionData() {
        val deviceSerialNumber = viewModel.advertisementData.transponderNumber
        FirmwareRepository.getFwMetadata(deviceSerialNumber, viewModel.device)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                _tr2FirmwareMetadata = result
                notifyChange()
            }, { error ->
                AnalyticsManager.getInstance().trackException(this::class.java.name, error)
            })
    }

    /**
     * With transponder 1234567 and owner short name "AB" the title is "1234567 • AB"; without a
     * short name it is just "1234567".
     */
    private fun getTransponderNumber(): String {
        val transponderName = if (viewModel.deviceDetails?.ownerInfo?.shortName != null) {
            viewModel.advertisementData.transponderNumber.toString() + " • " + viewModel.deviceDetails!!.ownerInfo!!.shortName
        } else {
            viewModel.advertisementData.transponderNumber.toString()
        }

        return transponderName
    }

    /**
     * Case-insensitive inequality, so "V1.2A" against "v1.2a" gives false; any difference counts,
     * not only a newer version, and a missing side gives false.
     */
    private val firmwareUpdateAvailable: Boolean
        get() {
            val firmwareMetaData = _tr2FirmwareMetadata?.number?.lowercase(Locale.getDefault())
            val scanRecord = viewModel?.advertisementData?.firmwareVersion?.lowercase(Locale.getDefault())
            return if (firmwareMetaData != null && scanRecord != null) {
                firmwareMetaData != scanRecord
            } else false
        }

    /**
     * Unlimited-license devices show battery instead of expiration in the detail rows.
     */
    private val isTransponderGo: Boolean
        get() = viewModel.advertisementData.licenseUnlimited

    /**
     * Devices without details are never treated as out of use.
     */
    val outOfUse: Boolean
        get() {
            val info = viewModel.deviceDetails
            return if (info != null) {
                !info.isInUse
            } else {
                false
            }
        }

    /**
     * Only fields present on the advertisement or details go into the select_product bundle; the
     * chosen screen returns to the attached activity with the RequestCode ordinal as request code.
     */
    fun onClick() {
        try {
            val hasConnectable = viewModel.advertisementData.connectable
        } catch ( e: Exception) {}
        val bundle = Bundle()
        viewModel?.advertisementData?.deviceType?.string?.let { bundle.putString("product_category",it) }
        viewModel?.advertisementData?.transponderSportsType?.string?.let { bundle.putString("product_sport_type",it) }
        viewModel?.deviceDetails?.isRegistered?.let { bundle.putBoolean("is_registered", it) }
        AnalyticsManager.getInstance().trackEvent("select_product", bundle)
        val nextActivityName: Intent
        val requestCode: RequestCode
        // Same rule as the banner, so timers and devices without details open the product screen.
        if (!isRegistered) {
            AnalyticsManager.getInstance().trackEvent("Products", "Click Please Register Transponder CTA", "")
            nextActivityName = RegisterTransponderActivity.newIntent(appContext, Parcels.wrap(viewModel))
            requestCode = RequestCode.TR2_REGISTER_TRANSPONDER
        }
        else {
            nextActivityName = Tr2ProductActivityRef.newIntent(appContext, Parcels.wrap(viewModel)  )
            requestCode = RequestCode.TR2_PRODUCT
        }
        attachedActivity.startActivityForResult(nextActivityName, requestCode.ordinal)
    }

    /**
     * Uses the first cached chip whose chipType equals the device typeId; no match gives null.
     */
    fun imageUrl(): String? {
        val imageUrl = appSupportRepository.cachedChips.firstOrNull { it.chipType == viewModel.typeId }
        return (imageUrl ?: return null).imageThumbnailUrl()
    }

    /**
     * True only when both end dates are present and differ as plain strings, so any textual
     * difference counts as a mismatch.
     */
    private val subscriptionUpdateAvailable: Boolean
        get() {
            if (viewModel.subscription == null) return false
            val hasEndDate = !viewModel.subscription!!.endDate.isNullOrEmpty()
            val hasEndDateOnTransponder = !viewModel.subscription!!.deviceEndDate.isNullOrEmpty()

            if (!hasEndDate || !hasEndDateOnTransponder) return false
            return viewModel.subscription!!.endDate != viewModel.subscription!!.deviceEndDate
        }

    /**
     * Null or zero available days both give false.
     */
    protected fun hasPendingSubscription(): Boolean {
        val daysLeft = viewModel.subscription?.availableDays
        return daysLeft != null && daysLeft > 0
    }

    // Timers count as registered regardless of their transponder information
    val isRegistered: Boolean
        get() {
            if (viewModel?.device != DornevikDevice.TR2_TIMER) {
                val deviceDetails = viewModel?.deviceDetails
                if(deviceDetails != null && !deviceDetails.isRegistered) {
                    return false
                }
            }
            return true
        }

    /**
     * Combines percentage, low-battery flag, remaining days and connectability into one localized
     * string.
     */
    protected fun createBatteryInfo(): String {
        val batteryInfo = viewModel.advertisementData.batteryInfo
        return BatteryStatus(batteryInfo.percentage, batteryInfo.lowBattery, viewModel.advertisementData.connectable, batteryInfo.days)
            .getBatteryString(appContext)
    }

    /**
     * Three cases: days still pending show whole years; an expired license with a subscription
     * parses endDate, falling back to the advertised local end date if parsing throws; otherwise
     * the local end date, or an empty string when it is missing.
     */
    protected fun createExpirationInfo(): String {
        val subscription = viewModel.subscription
        return if (hasPendingSubscription() && subscription != null) {
            val years = subscription.availableDays
            var yearsLeft = (0)
            if(years != null) {
                // 730 days gives 2, while 200 days gives 0 and shows a zero-year text.
                yearsLeft = years/NUMBER_OF_DAYS_IN_YEAR
            }
            appContext.getString(R.string.year_subscription_formatted, yearsLeft)
        } else if (viewModel?.advertisementData?.licenseExpired == true && viewModel?.subscription != null) {
            try {
                val dateTime = DateTime.parse(viewModel?.subscription?.endDate)
                ExpirationDateHelper.getSubscriptionExpirationDateString(dateTime.toDate(), appContext.resources).message
            } catch (ignore: Exception) {
                if (viewModel?.advertisementData?.licenseEndDateLocal == null) "" else ExpirationDateHelper.getSubscriptionExpirationDateString(viewModel?.advertisementData?.licenseEndDateLocal!!, appContext.resources).message
            }
        } else {
            if (viewModel?.advertisementData?.licenseEndDateLocal == null) "" else ExpirationDateHelper.getSubscriptionExpirationDateString(viewModel?.advertisementData?.licenseEndDateLocal!!, appContext.resources).message
        }
    }

    /**
     * Out of use outranks everything, then unregistered, subscription date mismatch and firmware
     * difference in that order; only the first match is shown.
     */
    val notification: DiscoveryNotification
        get() {
            return if (outOfUse) {
                val errorInfo = viewModel.deviceDetails
                val errorState = errorInfo?.state
                // Without details or a state, the generic retry text is used.
                val errorResource = if(errorInfo != null && errorState != null) {
                    errorState.labelResId
                }
                else {
                    R.string.error_retry
                }
                DiscoveryNotification.OutOfUseState(appContext,errorResource)
            }
            else {
                when {
                    !isRegistered -> DiscoveryNotification.NotRegistered(appContext)
                    subscriptionUpdateAvailable -> DiscoveryNotification.SubscriptionAvailable(appContext)
                    firmwareUpdateAvailable -> DiscoveryNotification.FirmwareUpdateAvailable(appContext)
                    else -> DiscoveryNotification.NoNotification
                }
            }
        }

    /**
     * The picture of the transponder's sport, drawn for its family (DP, timer or plain TR2).
     */
    val image: Int
        @DrawableRes get() {
            val type = TransponderType.from(viewModel.advertisementData.transponderSportsType.value)
            return when (viewModel.device) {
                DornevikDevice.TR2DP -> type.tr2dpDrawableId
                DornevikDevice.TR2_TIMER -> type.tr2TimerDrawableId
                else -> type.tr2DrawableId
            }
        }

    /**
     * Base height is row_height_xl plus margin_s, with row_height_s added when a banner shows;
     * reading it rebuilds notification each time.
     */
    val rowHeight: Float
        get() {
            val rowHeight =  appContext.resources.getDimension(R.dimen.row_height_xl) + appContext.resources.getDimension(R.dimen.margin_s)
            val rowHeightWithNotification = appContext.resources.getDimension(R.dimen.row_height_s) + rowHeight
            return if (notification.showNotification) rowHeightWithNotification else rowHeight
        }

    val productTitle: ProductTitleRow
        get() {
            val transponderLabel = getTransponderNumber()
            return ProductTitleRow(transponderLabel, viewModel.isMyDevice)
        }

    /**
     * A TR2 timer gets the battery row, a DP with an unlimited license gets null, and any non-Go
     * device gets the expiration row.
     */
    val productDetailsRow1: ProductDetailsRow?
        get() {
            val displayBatteryInfo = isTransponderGo || viewModel.device == DornevikDevice.TR2_TIMER
            return if (displayBatteryInfo && (viewModel?.device != DornevikDevice.TR2DP)) batteryDetailRow else if (displayBatteryInfo && viewModel?.device == DornevikDevice.TR2DP) null else expirationDetailRow
        }

    /**
     * Only non-Go devices that are neither timer nor DP get a second row, so a plain TR2 shows
     * expiration then battery, and battery never appears in both rows.
     */
    val productDetailsRow2: ProductDetailsRow?
        get() {
            val noBatteryInfo = isTransponderGo
            return if (noBatteryInfo || viewModel.device == DornevikDevice.TR2_TIMER || viewModel?.device == DornevikDevice.TR2DP) null else batteryDetailRow
        }

    val batteryDetailRow: ProductDetailsRow
        get() {
            // Accent color only when the device is not connectable and reports low battery.
            val batteryTextColor = if (!this.viewModel.advertisementData.connectable && viewModel.advertisementData.batteryInfo.lowBattery) R.color.app_accent else R.color.secondary_text
            val colorIdentifier = ContextCompat.getColor(appContext, batteryTextColor)
            val formattedBatteryInfo = createBatteryInfo()
            return ProductDetailsRow(formattedBatteryInfo, colorIdentifier)
        }

    val expirationDetailRow: ProductDetailsRow
        get() {
            val expirationTitleInfo = createExpirationInfo()
            // Accent color while subscription days are still pending.
            val expirationTextColor = if(hasPendingSubscription()) R.color.app_accent else R.color.secondary_text
            val colorIdentifier = ContextCompat.getColor(appContext, expirationTextColor)

            return ProductDetailsRow(expirationTitleInfo, colorIdentifier)
        }

    /**
     * Notifies immediately so the row renders before metadata arrives; the fetch result triggers
     * another refresh.
     */
    override fun setItem(item: TR2GenericDiscoveredDevice) {
        this.viewModel = item
        getFirmwareVersionData()
        notifyChange()
    }
}
