/*
 * Backs the product screen for one transponder or chip. It turns a discovered Bluetooth device, a
 * chip from the user's profile, or a restored deep-link state into the values a data-bound view
 * reads, and it drives the Bluetooth work for that device. The view reads computed getters that
 * fall back from the live TransponderInfoResponse to the advertisement data and then to the chip
 * model; the property setters call updateView so the view re-reads them. onStart subscribes to the
 * service's discovery, response and connection streams and then starts discovery. Once connected,
 * one chain requests transponder info, syncs the clock, then the license, and finally switches the
 * service to log diagnostics. onStop unregisters from EventBus and disposes every Rx chain held in
 * a field, so onStart and onStop must come in pairs.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.os.Parcel
import android.os.Parcelable
import android.util.Log
import android.view.Gravity

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dornevik.mvvm.adapters.RecyclerViewAdapter
import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.RecyclerViewViewModel
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.SubscriptionRenewalSelectCountryActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionActivity
import com.dornevik.speedhive.fragments.DialogEvent
import com.dornevik.speedhive.fragments.FirmwareUpdateFragment
import com.dornevik.speedhive.fragments.SubscriptionOrderProgressFragment
import com.dornevik.speedhive.helpers.ExpirationDateHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.diagnostics.DiagnosticLog
import com.dornevik.speedhive.models.diagnostics.Diagnostics
import com.dornevik.speedhive.models.diagnostics.TR2DiagnosticLog
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.chips.RenameChipModel
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderDetails
import com.dornevik.speedhive.models.products.orders.OrderStatus
import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.repositories.FirmwareRepository
import com.dornevik.speedhive.repositories.ProductRepository
import com.dornevik.speedhive.repositories.TransponderRepository
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothRequestState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataService
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2AdvertisementData
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2BatteryInfo
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderType
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Dp
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Go
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Timer
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.utils.bytes.ByteUtils
import com.dornevik.speedhive.utils.DiagnosticsHelper
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.ResultCode
import com.dornevik.speedhive.utils.reactive.RxUtils
import com.dornevik.speedhive.viewmodels.BaseRecyclerViewViewModel

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.security.MessageDigest
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.joda.time.DateTime
import org.koin.java.KoinJavaComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import org.parceler.Parcels

/**
 * Built with its list adapter, the activity component, saved state and a Parceler-wrapped input;
 * init unwraps that input to choose what the screen shows. appContext, attachedActivity and
 * notifyChange come from BaseRecyclerViewViewModel.
 */
class TR2ProductViewModel(
        private val adapter: TR2ProductAdapter,
        activityComponent: ActivityComponent,
        savedInstanceState: ViewModel.State?,
        private val inputData: Parcelable?
) : BaseRecyclerViewViewModel(
        activityComponent,
        savedInstanceState
) {
    /**
     * Timing constants: diagnostics pass at most once per 5 s, order status is polled every 1000
     * ms, a fulfilled order is dismissed after 2 s, and the cradle prompt and order progress
     * fragment appear after 600 ms.
     */
    companion object {
        const val LOG_TAG_TR2_FLOW_FULL_DIAGNOSTICS = "tr2-flw-diag-full"
        const val LOG_TAG_TR2_FLOW_CLOCK_SYNC = "tr2-flw-clock-sync"
        const val LOG_TAG_TR2_FLOW_LICENSE_UPDATE = "tr2-flw-lic-upd"
        const val THROTTLE_FIRST_DIAGNOSTICS_SECS = 5L
        const val SUBSCRIPTION_ORDER_STATUS_POLLING_MILLIS = 1000L
        const val DELAY_SECS = 2L
        const val DELAY_MILLIS = 600L
    }

    /**
     * These three services are resolved from Koin when the view model is built, rather than being
     * passed through the constructor.
     */
    private val tr2BluetoothService: TR2BluetoothService = KoinJavaComponent.get(TR2BluetoothService::class.java)
    /**
     * Receives the firmware metadata in discoverConnectDevice and startFirmwareUpdate, and
     * receives the verified firmware bytes before a flash is requested.
     */
    private val tr2DataHelper: TR2DataHelper = KoinJavaComponent.get(TR2DataHelper::class.java)
    private val transponderRepository: TransponderRepository = KoinJavaComponent.get(TransponderRepository::class.java)

    // Device or chip shown on this screen
    private var _tr2GenericDiscoveredDevice: TR2GenericDiscoveredDevice? = null
    /**
     * Set when the input was a chip model. After a deep link it can be set together with the
     * device, and the getters then prefer the device's data.
     */
    private var _chipProductsModel: ChipProductsModel? = null

    // Data obtained from the transponder
    private var _transponderInfoResponse: TransponderInfoResponse? = null
    /**
     * Backing fields. The public properties below wrap most of them, so that a write through the
     * property also calls updateView.
     */
    private var _transponderConnected: Boolean = false
    private var _subscriptionNeedsToBeSynced: Boolean = false
    private var _subscriptionEnded: Boolean = false
    /**
     * Family flags are written only in init and never change afterwards. They pick the card size,
     * images, title prefix, battery row and whether subscription rows show.
     */
    private var _isTr2Timer: Boolean = false
    private var _isTr2Go: Boolean = false
    private var _isTr2Dp: Boolean = false

    private var _showSubscriptionProgressBar: Boolean = false

    // Firmware data
    private var _tr2FirmwareMetadata: DeviceFirmwareMetadata? = null

    /**
     * Set only by the deep-link branch of init. onStart then shows the order progress fragment,
     * unless a subscription sync is pending.
     */
    private var _showSubscriptionOrderProgressFragment: Boolean = false

    /**
     * Setter pattern shared by the wrapped properties: store the value, then call updateView so
     * the bound view re-reads every computed getter.
     */
    private var tr2GenericDiscoveredDevice: TR2GenericDiscoveredDevice?
        get() = _tr2GenericDiscoveredDevice
        set(value) {
            _tr2GenericDiscoveredDevice = value
            updateView()
        }

    private var chipProductsModel: ChipProductsModel?
        get() = _chipProductsModel
        set(value) {
            _chipProductsModel = value
            updateView()
        }

    private var transponderInfoResponse: TransponderInfoResponse?
        get() = _transponderInfoResponse
        set(value) {
            _transponderInfoResponse = value
            updateView()
        }

    /**
     * Subscription rows hide for TR2 Timer units and for Go units. Go comes from licenseUnlimited
     * in the advertisement or from the chip type.
     */
    val hideSubscription: Boolean get() = isTr2Timer || _isTr2Go

    /**
     * The end date also hides while the license sync progress bar is shown.
     */
    val hideSubscriptionEndDate: Boolean get() = hideSubscription || showSubscriptionProgressBar

    /**
     * Raised when a license sync starts. Lowered when the sync succeeds or fails, or when the
     * transponder already holds the same end date.
     */
    var showSubscriptionProgressBar: Boolean
        get() = _showSubscriptionProgressBar
        set(value) {
            _showSubscriptionProgressBar = value
            updateView()
        }

    /**
     * Timer, Go and DP products get the small card dimension and all others the large one.
     * getDimension returns the value in pixels for the current display.
     */
    val cardHeight: Float get() {
        val id = if ((isTr2Timer || _isTr2Go || _isTr2Dp)) {
            R.dimen.product_card_small
        } else {
            R.dimen.product_card_large
        }
        return appContext.resources.getDimension(id)
    }

    /**
     * The sport type falls back from the connected transponder's response, to the advertisement,
     * to the chip type, then to UNKNOWN. The family flag then picks the drawable set for that
     * type, with DP checked before Timer.
     */
    val image: Int
        get() {
            val transponderType = transponderInfoResponse?.transponderSportsType?.type
                    ?: tr2GenericDiscoveredDevice?.advertisementData?.transponderSportsType?.type
                    ?: chipProductsModel?.type?.let { TR2TransponderChipType.from(it).type }
                    ?: TransponderType.UNKNOWN
            return when {
                isTr2DP -> transponderType.tr2dpDrawableId
                isTr2Timer -> transponderType.tr2TimerDrawableId
                else -> transponderType.tr2DrawableId
            }
        }

    val isTr2DP: Boolean
        get() = _isTr2Dp

    /** The family that the firmware, dialogs and renewal screens are chosen for. */
    private val deviceType: DornevikDevice
        get() = if (isTr2DP) DornevikDevice.TR2DP else DornevikDevice.TR2

    val isTr2Timer: Boolean
        get() = _isTr2Timer

    /**
     * Written only by the connection stream: true while the service reports
     * ConnectionState.Connected. Sync, firmware and battery display all branch on it.
     */
    var transponderConnected: Boolean
        get() = _transponderConnected
        set(value) {
            _transponderConnected = value
            updateView()
        }

    /**
     * Accent colour and the error icon whenever a sync is pending or the subscription has ended;
     * otherwise the primary text colour and the clock icon.
     */
    val subscriptionColor: Int
        get() = if (!subscriptionNeedsToBeSynced && !subscriptionEnded) ContextCompat.getColor(appContext, R.color.primary_text) else ContextCompat.getColor(appContext, R.color.app_accent)

    val subscriptionImage: Int
        get() = if (!subscriptionNeedsToBeSynced && !subscriptionEnded) R.drawable.ic_outline_access_time_24px else R.drawable.ic_error_orange_outline

    /**
     * DP products show no battery row.
     */
    val showBattery: Boolean get() {
        return !_isTr2Dp
    }


    /**
     * Battery data comes from the live response when present, else from the advertisement. It is
     * null when neither has any.
     */
    private fun batteryInfo(): TR2BatteryInfo? {
        val batteryInfo = transponderInfoResponse?.batteryInfo
                ?: tr2GenericDiscoveredDevice?.advertisementData?.batteryInfo
        return batteryInfo
    }

    /**
     * While connected, the icon is the empty charging outline. Otherwise a low battery gets the
     * alert icon and any other state gets the plain empty outline, which fullBatteryOverlayImage
     * fills from the bottom.
     */
    val emptyBatteryImage: Int get() {
        return if (transponderConnected) {
            R.drawable.ic_battery_charging_empty_white_24dp
        } else {
            (if (batteryInfo()?.lowBattery == true) {
                R.drawable.ic_battery_alert_white_24dp
            } else {
                R.drawable.ic_battery_std_empty_24dp
            })
        }
    }

    /**
     * Connected gives a charging fill clipped to the percentage. Disconnected and low gives a
     * transparent drawable, so only the alert icon shows. Otherwise a standard fill is clipped to
     * the percentage. Without battery data the fill is returned unclipped.
     */
    val fullBatteryOverlayImage: Drawable? get() {
        if (transponderConnected) {
            val chargingDrawable = ContextCompat.getDrawable(appContext, R.drawable.ic_battery_charging_full_white_24dp)
            val batteryDrawable = chargingDrawable?.getPercentageBasedDrawable(batteryInfo())
            return batteryDrawable ?: chargingDrawable
        } else {
            return if (batteryInfo()?.lowBattery == true) {
                ContextCompat.getDrawable(appContext, R.drawable.transparent)
            } else {
                val drawable = ContextCompat.getDrawable(appContext, R.drawable.ic_battery_std_white_24dp)
                val batteryDrawable = drawable?.getPercentageBasedDrawable(batteryInfo())
                return batteryDrawable ?: drawable
            }
        }
    }

    // Clips the drawable from the bottom up according to the battery percentage
    private fun Drawable.getPercentageBasedDrawable(batteryInfo: TR2BatteryInfo?): ClipDrawable? {
        // Returns null without battery data, so callers fall back to the unclipped drawable.
        if (batteryInfo != null) {
            // ClipDrawable levels run from 0 to 10000, so the percentage times 100 fits that
            // range. A percentage of 45 gives level 4500, which draws the bottom 45% of the fill.
            val level = (batteryInfo.percentage * 100)
            return ClipDrawable(this, Gravity.BOTTOM, ClipDrawable.VERTICAL).apply { this.level = level }
        }
        return null
    }

    /**
     * The low-battery title shows only while disconnected. A connected transponder always gets the
     * charge-left title, matching the charging icons.
     */
    val batteryTitle: String get() {
        return if (batteryInfo()?.lowBattery == true && !transponderConnected) {
            appContext.getString(R.string.low_battery)
        } else {
            appContext.getString(R.string.battery_charge_left)
        }
    }

    val batteryColor: Int get() {
        return ContextCompat.getColor(appContext, if (batteryInfo()?.lowBattery == true && !transponderConnected) R.color.app_accent else R.color.primary_text)
    }

    /**
     * Connected shows charged or charging text with the percentage, chosen by fullBattery.
     * Disconnected shows a charge prompt when low, else the remaining days as a plural with the
     * first letter capitalised, counting null days as 0. With no battery data it shows the unknown
     * text.
     */
    val battery: String get() {
        val batteryInfo = batteryInfo()
        return if (batteryInfo != null) {
            if (transponderConnected) {
                if (batteryInfo.fullBattery) {
                    appContext.getString(R.string.charged_formatted, batteryInfo.percentage.toString())
                } else {
                    appContext.getString(R.string.charging_formatted, batteryInfo.percentage.toString())
                }
            } else {
                if (batteryInfo.lowBattery) {
                    appContext.getString(R.string.charge)
                } else {
                    appContext.resources.getQuantityString(R.plurals.general_day, batteryInfo.days ?: 0, batteryInfo.days ?: 0).replaceFirstChar { it.titlecase(Locale.getDefault()) }
                }
            }
        } else {
            appContext.getString(R.string.unknown)
        }
    }

    /**
     * Empty string when the device details, owner info or short name are missing; chips never have
     * an owner line.
     */
    val ownerName: String get() {
        val ownerName = tr2GenericDiscoveredDevice?.deviceDetails?.ownerInfo?.shortName?.let { appContext.getString(R.string.registered_to_formatted, it) } ?: ""
        return ownerName
    }

    /**
     * Number as text, from the same three sources in the same order as image, and empty when none
     * is known. startFirmwareUpdate parses this value with toInt.
     */
    val transponderNumber: String get() {
        val transponderNumber = transponderInfoResponse?.transponderNumber?.toString()
                ?: tr2GenericDiscoveredDevice?.advertisementData?.transponderNumber?.toString()
                ?: chipProductsModel?.chip?.codeNr?.toString()
                ?: ""
        return transponderNumber
    }

    /**
     * The label comes from the device details, else from the chip's custom name. A non-blank label
     * gives "label (number)", so Kart1 with number 123 gives Kart1 (123); a blank or missing label
     * gives just the number.
     */
    val transponderNameAndNumber: String get() {
        val transponderNumber = transponderNumber
        return (tr2GenericDiscoveredDevice?.deviceDetails?.productLabel ?: chipProductsModel?.chip?.customName)?.let {
            if (it.isNotBlank()) {
                "$it ($transponderNumber)"
            } else {
                transponderNumber
            }
        } ?: transponderNumber
    }

    /**
     * The type text falls back as in image, but ends in an empty string. A TR2 Pro shows only its
     * own name, and only the response and the advertisement are checked for that. Other products
     * get their family name in front, checked in the order DP, Timer, Go, then plain TR2.
     */
    val transponderTitle: String get() {
        var transponderType: String? = transponderInfoResponse?.transponderSportsType?.type?.string
        val transponderTypeAdvertisement = tr2GenericDiscoveredDevice?.advertisementData?.transponderSportsType?.type?.string
        val chipTypeString = chipTypeString

        transponderType = transponderType ?: transponderTypeAdvertisement ?: chipTypeString ?: ""

        val type = transponderInfoResponse?.transponderSportsType?.type ?: tr2GenericDiscoveredDevice?.advertisementData?.transponderSportsType?.type
        return if (type == TransponderType.TR2_PRO) {
            type.string
        } else if (_isTr2Dp) {
            appContext.getString(R.string.tr2dp_transponder) + " " + transponderType
        }else if (_isTr2Timer) {
            appContext.getString(R.string.tr2_timer_transponder) + " " + transponderType
        } else if (_isTr2Go) {
            appContext.getString(R.string.tr2_transponder_go, transponderType)
        } else {
            appContext.getString(R.string.tr2_transponder) + " " + transponderType
        }
    }

    /**
     * Null for chips whose type maps to UNKNOWN, so transponderTitle ends with an empty type
     * rather than an unknown label.
     */
    private val chipTypeString: String?
        get() {
            val chipProductsModel = chipProductsModel
            return chipProductsModel?.type?.let { type ->
                val chipType = TR2TransponderChipType.from(type)
                if (chipType != TR2TransponderChipType.UNKNOWN) {
                    chipType.type.string
                } else {
                    null
                }
            }
        }

    /**
     * Set to true only in init, from the device's subscription dates or from the chip's
     * subscription. Cleared only when a license sync succeeds.
     */
    var subscriptionNeedsToBeSynced: Boolean
        get() = _subscriptionNeedsToBeSynced
        set(value) {
            _subscriptionNeedsToBeSynced = value
            updateView()
        }

    /**
     * The sync button and the ended message never show together: a pending sync wins over an ended
     * subscription, and both hide whenever the end date is hidden.
     */
    val showPleaseSyncSubscriptionButton: Boolean
        get() {
            return subscriptionNeedsToBeSynced && !hideSubscriptionEndDate
        }

    val showSubscriptionEndedMessage: Boolean
        get() {
            return subscriptionEnded && !hideSubscriptionEndDate && !subscriptionNeedsToBeSynced
        }

    /**
     * Written as a side effect of reading subscriptionEndDate, through checkSubscriptionEnded.
     */
    var subscriptionEnded: Boolean
        get() = _subscriptionEnded
        set(value) {
            _subscriptionEnded = value
            updateView()
        }

    /**
     * True for a discovered device flagged as the user's, or whenever a chip model is present.
     */
    val isMyDevice: Boolean get() {
        return tr2GenericDiscoveredDevice?.isMyDevice == true || chipProductsModel != null
    }

    /**
     * Reading this getter can also set subscriptionEnded, which calls updateView. The date is
     * formatted in the default locale's medium style.
     */
    val subscriptionEndDate: String get() {
        val formatter = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault())
        val endDate = transponderInfoResponse?.licenseEndDateLocal
                ?: tr2GenericDiscoveredDevice?.advertisementData?.licenseEndDateLocal
                ?: chipProductsModel?.subscription?.expires

        // When the license has expired, prefer the end date of the X2 subscription
        if (transponderInfoResponse?.licenseExpired == true || tr2GenericDiscoveredDevice?.advertisementData?.licenseExpired == true) {
            // For an expired license, the subscription record's endDate is parsed with Joda's ISO
            // parser. A parse failure is swallowed, and the end date from the sources above is
            // used instead.
            tr2GenericDiscoveredDevice?.subscription?.let {
                try {
                    val date = DateTime.parse(it.endDate).toDate()
                    checkSubscriptionEnded(date)
                    return formatter.format(date)
                } catch (ex: Exception) {
                }
            }
        }

        // When no source has a date, the result is an empty string and subscriptionEnded keeps its
        // old value.
        if (endDate == null) {
            return ""
        }
        checkSubscriptionEnded(endDate)
        return formatter.format(endDate)
    }

    /**
     * Only the ended flag of the helper's result is used; the expiration string it also builds is
     * ignored.
     */
    private fun checkSubscriptionEnded(endDate: Date) {
        subscriptionEnded = ExpirationDateHelper.getSubscriptionExpirationDateString(endDate, appContext.resources).ended
    }

    /**
     * False when either version is unknown, so an update is offered only for a known mismatch.
     */
    val firmwareUpdateAvailable: Boolean
        get() {
            return firmwareVersionIsEqual() == false
        }

    val firmwareUpdateText: String
        get() {
            // Only a known mismatch gives the update text. Equal or unknown versions give the
            // check-for-updates text.
            return if (firmwareVersionIsEqual() == false) {
                appContext.getString(R.string.transponder_update)
            } else {
                appContext.getString(R.string.check_transponder_updates)
            }
        }

    /**
     * Compares the firmware version from the DORNEVIK firmware metadata with the one the transponder
     * advertises. Returns null when either of the two is unknown.
     */
    private fun firmwareVersionIsEqual(): Boolean? {
        // Both sides are lowercased in the default locale before comparing, so metadata 1.2.A and
        // an advertised 1.2.a count as equal.
        val firmwareNumber = _tr2FirmwareMetadata?.number?.lowercase(Locale.getDefault())
        val advertisementFirmwareNumber = _tr2GenericDiscoveredDevice?.advertisementData?.firmwareVersion?.lowercase(Locale.getDefault())

        return if (firmwareNumber != null && advertisementFirmwareNumber != null) {
            firmwareNumber == advertisementFirmwareNumber
        } else {
            null
        }
    }

    /**
     * Each Rx chain is kept here so that onStart can dispose an earlier copy before it
     * resubscribes, and onStop can dispose them all.
     */
    private var cradleTransponderTimerSubscription: Disposable? = null
    private var syncRtcClockPlusLicenseAndSendDiagnosticsSubscription: Disposable? = null
    private var diagnosticsSubscription: Disposable? = null
    private var transponderInfoSubscription: Disposable? = null
    private var transponderNumberDiscoveredSubscription: Disposable? = null
    private var getOrderStatusSubscription: Disposable? = null
    private var showSubscriptionOrderProgressSubscription: Disposable? = null
    private var isConnectedSubscription: Disposable? = null

    /**
     * The single notify point for all the setters. Every getter above is recomputed when it is
     * read, so one notify refreshes them all.
     */
    private fun updateView() {
        notifyChange()
    }

    init {
        // A null input leaves both the device and the chip unset, and every getter falls through
        // to its default.
        if (inputData != null) {
            // The parcel is unwrapped once for the type check, and again in each branch to get a
            // typed value.
            when (Parcels.unwrap<Any>(inputData)) {
                is TR2GenericDiscoveredDevice -> {
                    val tr2DiscoveredDevice: TR2GenericDiscoveredDevice = Parcels.unwrap(inputData)
                    // The family comes from the advertised device type. Go means the advertisement
                    // reports an unlimited license.
                    _isTr2Timer = tr2DiscoveredDevice.advertisementData.deviceType == DornevikDevice.TR2_TIMER
                    _isTr2Go = tr2DiscoveredDevice.advertisementData.licenseUnlimited
                    _isTr2Dp = tr2DiscoveredDevice.advertisementData.deviceType == DornevikDevice.TR2DP

                    // Compares the account's subscription end with the date held on the device;
                    // see subscriptionNeedsToBeSynced below.
                    subscriptionNeedsToBeSynced = subscriptionNeedsToBeSynced(tr2DiscoveredDevice)
                    tr2GenericDiscoveredDevice = tr2DiscoveredDevice
                }
                is ChipProductsModel -> {
                    val chipProductsModel: ChipProductsModel = Parcels.unwrap(inputData)
                    // For chips, the family flags come from the chip type enum instead of the
                    // advertisement.
                    val chipProductType = TR2TransponderChipType.from(chipProductsModel.type)
                    _isTr2Timer = chipProductType.isTr2Timer()
                    _isTr2Go = chipProductType.isTr2Go()
                    _isTr2Dp = chipProductType.isTr2Dp()

                    this.chipProductsModel = chipProductsModel
                    subscriptionNeedsToBeSynced = chipProductsModel.subscription?.subscriptionNeedsToBeSynced() == true
                    // A pending sync sets the activity result to RELOAD_PROFILE straight away.
                    if (subscriptionNeedsToBeSynced) {
                        attachedActivity.setResult(ResultCode.RELOAD_PROFILE.code)
                    }
                }
                is TR2ProductDeepLinkModel -> {
                    // Restore the state saved before the subscription renewal was started
                    val deepLinkModel = UserPreferencesHelper.getTR2ProductSavedStateModel(appContext)
                    // Both values may be null when nothing was saved; the family flags then stay
                    // false.
                    tr2GenericDiscoveredDevice = deepLinkModel?.discoveredDevice
                    chipProductsModel = deepLinkModel?.chipProductsModel

                    // A saved device wins over a saved chip for the family flags. Advertisement
                    // fields are read null-safely in this branch.
                    if (deepLinkModel?.discoveredDevice != null) {
                        _isTr2Timer = deepLinkModel.discoveredDevice.advertisementData?.deviceType == DornevikDevice.TR2_TIMER
                        _isTr2Go = deepLinkModel.discoveredDevice.advertisementData?.licenseUnlimited ?: false
                        _isTr2Dp = deepLinkModel.discoveredDevice.advertisementData?.deviceType == DornevikDevice.TR2DP
                    } else if (deepLinkModel?.chipProductsModel != null) {
                        val chipProductType = TR2TransponderChipType.from(deepLinkModel.chipProductsModel.type)
                        _isTr2Timer = chipProductType.isTr2Timer()
                        _isTr2Go = chipProductType.isTr2Go()
                        _isTr2Dp = chipProductType.isTr2Dp()
                    }

                    UserPreferencesHelper.getSubscriptionOrderDetails(appContext)
                    // Makes onStart show the order progress fragment and start polling the saved
                    // order.
                    _showSubscriptionOrderProgressFragment = true
                }
            }
        }
    }

    /**
     * True only when the subscription record exists, both endDate and deviceEndDate are non-empty,
     * and the two strings differ as text. A missing record or a missing date gives false.
     */
    private fun subscriptionNeedsToBeSynced(tr2DiscoveredDevice: TR2GenericDiscoveredDevice): Boolean {
        tr2DiscoveredDevice.subscription?.let {
            if (!it.endDate.isNullOrEmpty() && !it.deviceEndDate.isNullOrEmpty()) {
                return it.endDate != it.deviceEndDate
            }
        }
        return false
    }

    /**
     * Action for syncing the subscription. A disconnected transponder first gets the cradle
     * prompt; a connected one syncs at once through updateLicense.
     */
    fun checkSyncLicense() {
        if (!transponderConnected) {
            showCradleTransponderFragment()
        } else {
            updateLicense()
        }
    }

    /**
     * Posts one of four outcomes through EventBus: up to date, verification failed when a version
     * is unknown, the update screen when connected, or the update-your-transponder dialog when not
     * connected.
     */
    fun checkUpdateFirmwarePopup() {
        val firmwareVersionIsEqual = firmwareVersionIsEqual()
        if (firmwareVersionIsEqual == true) {
            // Firmware versions match; no update required
            EventBus.getDefault().post(
                    TR2ProductActivity.ShowFirmwareUpdateFragment(
                            FirmwareUpdateFragment.ScreenState.YouAreUpToDate,
                            deviceType
                    )
            )
        } else if (firmwareVersionIsEqual == null) {
            // One or both firmware versions unknown
            EventBus.getDefault().post(
                    TR2ProductActivity.ShowFirmwareUpdateFragment(
                            FirmwareUpdateFragment.ScreenState.FirmwareUpdateVerificationFailed,
                            deviceType
                    )
            )
        } else if (firmwareVersionIsEqual == false) {
            // Firmware versions differ; update available
            if (transponderConnected) {
                EventBus.getDefault().post(
                        TR2ProductActivity.ShowFirmwareUpdateFragment(
                                FirmwareUpdateFragment.ScreenState.UpdateAvailable,
                                deviceType
                        )
                )
            } else {
                EventBus.getDefault().post(DialogEvent.ShowUpdateYourTransponder(deviceType))
            }
        }
    }

    /**
     * EventBus handler, active between the register in onStart and the unregister in onStop. It
     * fetches metadata, checks the major version, downloads the file and checks its MD5, then
     * hands the bytes to the Bluetooth service.
     */
    @Subscribe
    fun startFirmwareUpdate(start: StartFirmwareUpdate) {
        if (!transponderConnected) {
            // Failures are posted as plain ScreenState values, not wrapped in a fragment event.
            EventBus.getDefault().post(FirmwareUpdateFragment.ScreenState.UpdateFailedBluetoothDisconnected)
            return
        }

        // Filled from the metadata inside flatMap and read later when the file arrives, because
        // the download step emits only the File.
        var md5sum: String? = null
        // Clears firmware data left by an earlier attempt before the new metadata is stored.
        tr2DataHelper.clearFirmwareUpdate()
        FirmwareRepository.getFwMetadata(transponderNumber.toInt(), deviceType).flatMap { tr2FirmwareMetadata ->
            if (SpeedhiveConstants.getSupportedTR2FirmwareMajorVersions().contains(tr2FirmwareMetadata.majorVersionNumber)) {
                tr2DataHelper.firmwareMetadata = tr2FirmwareMetadata
                md5sum = tr2FirmwareMetadata.md5sum
                tr2FirmwareMetadata.url?.let { url ->
                    return@flatMap FirmwareRepository.getTr2Firmware(url)
                } ?: return@flatMap Observable.empty<File>()
            } else {
                EventBus.getDefault().post(FirmwareUpdateFragment.ScreenState.UpdateFailedVersionIncompatible)
                return@flatMap Observable.empty<File>()
            }
        }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ file: File ->
                    // Only flash the firmware when its MD5 matches the metadata
                    if (file.canRead()) {
                        val bytes = file.readBytes()
                        // The hex digest is compared with the metadata checksum, ignoring case. An
                        // unreadable file, a mismatch or a missing checksum all post the
                        // download-failed state.
                        val digest = ByteUtils.byteArrayToHexString(MessageDigest.getInstance("MD5").digest(bytes))
                        if (digest.lowercase() == md5sum?.lowercase()) {
                            tr2DataHelper.firmwareFile = bytes
                            // The verified bytes stay in tr2DataHelper, and the service is
                            // switched to the FIRMWARE_UPDATE request state.
                            tr2BluetoothService.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE)
                            return@subscribe
                        }
                    }
                    EventBus.getDefault().post(FirmwareUpdateFragment.ScreenState.UpdateFailedFirmwareDownloadFailed)
                }, { e: Throwable ->
                    AnalyticsManager.getInstance().trackException(javaClass.simpleName, e)
                    EventBus.getDefault().post(FirmwareUpdateFragment.ScreenState.UpdateFailedFirmwareDownloadFailed)
                })

    }

    /**
     * Loads the user's profile and opens the subscription choice for the user's country.
     *
     * If the profile has no country, the user selects their country from a list first.
     * */

    fun renewSubscription() {
        // Loads the profile on the io scheduler and continues on the main thread. Before any
        // activity starts, the current device and chip are saved to preferences, so the deep-link
        // branch of init can rebuild this screen later.
        val userLoginCredentials = UserPreferencesHelper.getUserLoginCredentials(appContext)
        RestService.getInstance().usersAndProductsApi().getUserProfile(
                userLoginCredentials?.userId
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ profile ->
                    UserPreferencesHelper.setTR2ProductSavedStateModel(
                            appContext,
                            TR2ProductSavedStateModel(
                                    tr2GenericDiscoveredDevice,
                                    chipProductsModel
                            )
                    )
                    val countryName = profile.postalAddress?.countryName
                    // With a country in the postal address, the user goes straight to the
                    // subscription choice; without one, to the country list first. Each path uses
                    // its own request code.
                    if (countryName != null) {
                        attachedActivity.startActivityForResult(
                                ChooseYourSubscriptionActivity.newIntent(
                                        appContext,
                                        transponderNumber,
                                        countryName,
                                        deviceType
                                ),
                                RequestCode.TR2_LICENSE_RENEWAL_CHOOSE_YOUR_SUBSCRIPTION.ordinal
                        )
                    } else {
                        attachedActivity.startActivityForResult(
                                SubscriptionRenewalSelectCountryActivity.newIntent(
                                        appContext,
                                        transponderNumber,
                                        deviceType
                                ),
                                RequestCode.TR2_LICENSE_RENEWAL_COUNTRY_SELECTION.ordinal
                        )
                    }
                }, { e ->
                    AnalyticsManager.getInstance().trackException(javaClass.name, e)
                })
    }

    /**
     * Callback the view sets to show snackbar text. While it is null, messages are dropped.
     */
    var showSnackbarMessage: ((String) -> Unit)? = null
    /**
     * Manual license sync. It does nothing for a Timer, while disconnected, or without
     * advertisement data.
     */
    private fun updateLicense() {
        if (transponderConnected && !isTr2Timer) {
            tr2GenericDiscoveredDevice?.advertisementData?.let { advertisementData ->
                val currentEndDate = transponderInfoResponse?.licenseEndDateUTC?.millis ?: 0L

                // The license is requested with the advertised tvc and the transponder number,
                // passed twice. The transponder's current end date counts as 0 ms when unknown, so
                // any license with an end date then passes the filter.
                val license = transponderRepository.getLicense(advertisementData.tvc, advertisementData.transponderNumber, advertisementData.transponderNumber)
                showSubscriptionProgressBar = true
                license
                        .filter {
                            // The filter also drives the progress bar. Equal end dates hide the
                            // bar and drop the file, so the chain completes without the success
                            // message. Different end dates keep the bar up and pass the file on.
                            showSubscriptionProgressBar = it?.getEndDate()?.time != currentEndDate
                            showSubscriptionProgressBar
                        }
                        .flatMap { licenseFile: LicenseFile ->
                            // setLicense requests SET_LICENSE when subscribed.
                            return@flatMap tr2BluetoothService.setLicense(licenseFile).asObservable().timeout(5L, TimeUnit.SECONDS)
                        }
                        .doOnError {
                            // If setLicense sends nothing within 5 s, the timeout fails the chain.
                            // Any failure puts the service back in IDLE and hides the bar before
                            // the error reaches the subscriber.
                            tr2BluetoothService.setRequestState(TR2BluetoothRequestState.IDLE)
                            showSubscriptionProgressBar = false
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .take(1)
                        .subscribe({
                            // Because of take(1), only the first acknowledgement counts. Success
                            // clears the pending-sync flag, which hides the sync button.
                            showSnackbarMessage?.invoke(appContext.getString(R.string.subscription_synced_successfully))
                            showSubscriptionProgressBar = false
                            subscriptionNeedsToBeSynced = false
                        }, { e ->
                            AnalyticsManager.getInstance().trackException(javaClass.name, e)
                            showSubscriptionProgressBar = false
                        })
            }
        }
    }

    /**
     * The chip number falls back from the response, to the advertisement, to the chip; with none
     * known, the call is skipped. On success the activity finishes with
     * TRANSPONDER_DISCONNECTED_FROM_USER; on failure the retry snackbar shows.
     */
    fun disconnectTransponderFromUser() {
        val chipNumber = transponderInfoResponse?.transponderNumber
                ?: tr2GenericDiscoveredDevice?.advertisementData?.transponderNumber
                ?: chipProductsModel?.chip?.codeNr
                ?: return
        RestService.getInstance().usersAndProductsApi().disconnectChipFromUser(
                UserPreferencesHelper.getUserId(appContext),
                chipNumber.toLong()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    attachedActivity.setResult(ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER.code)
                    attachedActivity.finish()
                }, {
                    showSnackbarMessage?.invoke(appContext.getString(R.string.error_retry))
                })
    }

    /**
     * Uses the same number fallback as disconnect. The new name is written into the device details
     * and the chip model only after the server accepts it, and the activity result is set to
     * RELOAD_PROFILE.
     */
    fun renameTransponder(name: String) {
        val chipNumber = transponderInfoResponse?.transponderNumber
                ?: tr2GenericDiscoveredDevice?.advertisementData?.transponderNumber
                ?: chipProductsModel?.chip?.codeNr
                ?: return
        val renameChipModel = RenameChipModel().apply {
            this.chipNumber = chipNumber.toLong()
            this.name = name
        }
        RestService.getInstance().usersAndProductsApi().renameChip(
                renameChipModel
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    attachedActivity.setResult(ResultCode.RELOAD_PROFILE.code)
                    tr2GenericDiscoveredDevice?.deviceDetails?.productLabel = name
                    chipProductsModel?.chip?.customName = name
                    showSnackbarMessage?.invoke(appContext.getString(R.string.transponder_name_updated_successfully))
                }, {
                    showSnackbarMessage?.invoke(appContext.getString(R.string.error_retry))
                })
    }

    /**
     * Hooks for the base class: this screen's adapter, a linear list layout, and a saved state
     * that holds only the base fields.
     */
    override fun getAdapter(): RecyclerViewAdapter {
        return adapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return LinearLayoutManager(appContext)
    }

    override fun getInstanceState(): RecyclerViewViewModel.RecyclerViewViewModelState {
        return TR2ProductState(this)
    }

    /**
     * Every stream below is disposed before it is resubscribed, so repeated starts never stack
     * duplicate handlers.
     */
    override fun onStart(hasChangedConfigurations: Boolean) {
        super.onStart(hasChangedConfigurations)
        // Registers the @Subscribe handlers for the firmware-update and stop-polling events.
        EventBus.getDefault().register(this)

        // Clears the repositories' cached transponder info and firmware version. Also forgets the
        // last diagnostics sent, so the next advertisement is compared against null.
        ProductRepository.clearTransponderInfoCache()
        FirmwareRepository.clearFirmwareVersionCache()
        TR2DataService.lastSendDiagnostics = null

        // View Model Subscriptions

        RxUtils.unsubscribe(transponderNumberDiscoveredSubscription)
        // Each non-null discovery of the device replaces tr2GenericDiscoveredDevice on the main
        // thread.
        transponderNumberDiscoveredSubscription = tr2BluetoothService.tr2GenericDiscoveredFlow.filterNotNull().asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (tr2GenericDiscoveredDevice != null && it != null) {
                        // Keep the transponder information already known for the device, otherwise load it.
                        val transponderInfo = tr2GenericDiscoveredDevice?.deviceDetails
                        // Copies device details already loaded onto the fresh discovery, so they
                        // are not fetched again. Only a device without details loads them.
                        if (transponderInfo == null) {
                            it.loadTransponderInfo()
                        } else {
                            it.deviceDetails = transponderInfo
                        }
                        tr2GenericDiscoveredDevice = it
                    } else {
                        tr2GenericDiscoveredDevice = it
                    }
                    if (it != null) {
                        val transponderNumber = it.advertisementData?.transponderNumber
                        val userId = UserPreferencesHelper.getUserLoginCredentials(appContext)?.user?.userId
                        // Diagnostics need both the advertised number and a logged-in user id.
                        // Without either, the handler stops after updating the device.
                        if (transponderNumber == null || userId == null) {
                            return@subscribe
                        }
                        val tr2DiagnosticLog = TR2DiagnosticLog.createTR2DiagnosticLog(it)
                        val diagnostics = Diagnostics(userId, arrayListOf(DiagnosticLog(Date().time, tr2DiagnosticLog)))
                        // Send diagnostics only when the advertisement data changed since the last send
                        if (tr2DiagnosticLog.advertisementDataIsUpdated(TR2DataService.lastSendDiagnostics)) {
                            // lastSendDiagnostics changes only after the gateway accepts the log.
                            // A failed send therefore leaves the previous snapshot as the
                            // comparison base.
                            RestService.getInstance().dornevikGatewayApi().sendDiagnostics(it.advertisementData?.tvc, transponderNumber, diagnostics)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        TR2DataService.lastSendDiagnostics = tr2DiagnosticLog
                                    }, {
                                        /* Do nothing. */
                                    })
                        }
                    }
                }, {
                    // Do nothing on error
                })

        RxUtils.unsubscribe(transponderInfoSubscription)
        // Responses of other types are ignored. throttleFirst passes the first info response and
        // drops any others that arrive within the next 400 ms.
        transponderInfoSubscription = tr2BluetoothService.tr2ResponsesFlow.filterIsInstance<TransponderInfoResponse>().asObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .throttleFirst(400, TimeUnit.MILLISECONDS)
                .subscribe({
                    transponderInfoResponse = it
                    updateView()
                }, {

                })

        RxUtils.unsubscribe(diagnosticsSubscription)
        // Completed diagnostics logs go to the helper, together with the current device, at most
        // once per 5 s window.
        diagnosticsSubscription = TR2DataService.logDiagnosticsComplete
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .throttleFirst(THROTTLE_FIRST_DIAGNOSTICS_SECS, TimeUnit.SECONDS)
            .subscribe({
                DiagnosticsHelper.sendDiagnostics(it, appContext, tr2GenericDiscoveredDevice)
        }, {
            AnalyticsManager.getInstance().trackException(javaClass.name, it)
        })

        RxUtils.unsubscribe(isConnectedSubscription)
        // Connection state drives the session. transponderConnected is true only for Connected,
        // and any other state turns it false.
        isConnectedSubscription = tr2BluetoothService.connectionState.asObservable()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    transponderConnected = it is ConnectionState.Connected
                    if (transponderConnected) {
                        // On connect: request transponder info, start the clock and license chain,
                        // hide the subscription dialog, and cancel any cradle prompt still waiting
                        // on its 600 ms timer.
                        tr2BluetoothService.setRequestState(TR2BluetoothRequestState.INFO)
                        syncRtcClockPlusLicenseAndSendDiagnostics()
                        EventBus.getDefault().post(DialogEvent.HideUpdateYourSubscription)
                        RxUtils.unsubscribe(cradleTransponderTimerSubscription)
                    }
                    if (it is ConnectionState.Disconnected) {
                        // On disconnect, ongoing Bluetooth work is cancelled, and a reconnect
                        // starts only when the state's shouldReconnect asks for it.
                        tr2BluetoothService.cancelOngoingWork()
                        if (it.shouldReconnect) {
                            discoverConnectDevice()
                        }
                    }
                }, {
                    AnalyticsManager.getInstance().trackException(javaClass.name, it)
                })

        // Called after the handlers above are in place, so discovery and connection results have
        // listeners.
        discoverConnectDevice()

        // A pending sync wins over the deep-link order progress, so at most one of them is shown
        // at start.
        if (subscriptionNeedsToBeSynced) {
            showCradleTransponderFragment()
        } else if (_showSubscriptionOrderProgressFragment) {
            showSubscriptionOrderProgressFragment()
        }
    }


    /**
     * Sequence run on each connect: request info, wait for the first info response, sync the
     * clock, then the license. Whether this ends in completion or in error, the service then moves
     * to LOG_DIAGNOSTICS.
     */
    private fun syncRtcClockPlusLicenseAndSendDiagnostics() {
        TR2DataService.clearDiagnostics() // Restart log diagnostics flow at every transponder connect
        tr2BluetoothService.setRequestState(TR2BluetoothRequestState.INFO) // Request the transponder info

        // Read once here, so the clock and license steps use the advertisement known at connect
        // time even if discovery replaces the device later.
        val advertisementData = tr2GenericDiscoveredDevice?.advertisementData

        RxUtils.unsubscribe(syncRtcClockPlusLicenseAndSendDiagnosticsSubscription)
        // Because of take(1), only the first info response after connect starts this chain. Later
        // responses only update the screen, through transponderInfoSubscription.
        syncRtcClockPlusLicenseAndSendDiagnosticsSubscription = tr2BluetoothService.tr2ResponsesFlow.filterIsInstance<TransponderInfoResponse>().asObservable()
                .take(1)
                .flatMap { syncRtcClockObservable(advertisementData, it) }
                .flatMap { syncLicenseObservable(advertisementData, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({

                }, { e ->
                    AnalyticsManager.getInstance().trackException(javaClass.name, e)
                    // An error still moves the service on to diagnostics, so a failed sync does
                    // not stop the logging.
                    Log.e(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Clock sync onError", e)
                    TR2DataService.clearDiagnostics() // Restart log diagnostics flow
                    tr2BluetoothService.setRequestState(TR2BluetoothRequestState.LOG_DIAGNOSTICS) // Continue with log diagnostics
                }, {
                    TR2DataService.clearDiagnostics() // Restart log diagnostics flow
                    tr2BluetoothService.setRequestState(TR2BluetoothRequestState.LOG_DIAGNOSTICS) // Continue with log diagnostics
                })

    }

    /**
     * Same steps as updateLicense, but run as part of the connect chain. It returns an empty
     * Observable for a Timer, while disconnected, or without advertisement data, so the outer
     * chain completes straight into diagnostics.
     */
    private fun syncLicenseObservable(advertisementData: TR2AdvertisementData?, transponderInfoResponse: TransponderInfoResponse): Observable<LicenseResponse> {
        if (!isTr2Timer && transponderConnected && advertisementData != null) {
            val currentEndDate = transponderInfoResponse.licenseEndDateUTC?.millis ?: 0L
            return transponderRepository.getLicense(advertisementData.tvc, advertisementData.transponderNumber, advertisementData.transponderNumber)
                    .filter {
                        // Equal end dates drop the file and hide the bar, and the step then
                        // completes without emitting.
                        showSubscriptionProgressBar = it?.getEndDate()?.time != currentEndDate
                        Log.d(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "transponderEndDateOutOfSync: $showSubscriptionProgressBar")
                        showSubscriptionProgressBar
                    }
                    .flatMap { licenseFile: LicenseFile ->
                        // The transponder has 5 seconds to acknowledge the license after
                        // SET_LICENSE is requested (setLicense requests it when subscribed).
                        return@flatMap tr2BluetoothService.setLicense(licenseFile).asObservable().timeout(5L, TimeUnit.SECONDS)
                    }
                    .onErrorResumeNext { e: Throwable ->
                        Log.e(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Error in licenseUpdateStream.", e)
                        // Errors, including the 5 s timeout, are logged and turned into
                        // completion, so this step never fails the outer chain.
                        Observable.empty()
                    }
                    .doOnError {
                        tr2BluetoothService.setRequestState(TR2BluetoothRequestState.IDLE)
                        showSubscriptionProgressBar = false
                    }
                    .take(1)
                    .doOnError { e ->
                        AnalyticsManager.getInstance().trackException(javaClass.name, e)
                        showSubscriptionProgressBar = false
                    }
                    .doOnNext {
                        // Runs only after the transponder acknowledged the license. It shows the
                        // success message and clears the pending-sync flag.
                        showSnackbarMessage?.invoke(appContext.getString(R.string.subscription_synced_successfully))
                        showSubscriptionProgressBar = false
                        subscriptionNeedsToBeSynced = false
                    }
                    .doOnComplete {

                    }
        } else {
            return Observable.empty()
        }
    }

    private fun syncRtcClockObservable(advertisementData: TR2AdvertisementData?, transponderInfoResponse: TransponderInfoResponse): Observable<TransponderInfoResponse> {
        // RTC_GET is requested when this chain is subscribed, which happens after transponder info
        // arrives. The transponder's answer is awaited on getRtcComplete.
        return tr2BluetoothService.getRtcComplete().asObservable()
                .take(1)
                .flatMap {
                    // Once the RTC answer arrives, the gateway's time is fetched, and the two
                    // clocks are compared in whole seconds.
                    return@flatMap RestService.getInstance().dornevikGatewayApi().getTime()
                            .flatMap { dornevikServerTime ->
                                val actualTimeInMillis = dornevikServerTime.millis
                                // Milliseconds become seconds by integer division, so 5,999 ms
                                // gives 5 s. A missing server time gives null.
                                val actualTimeInSeconds = if (actualTimeInMillis == null) {
                                    null
                                } else {
                                    actualTimeInMillis / 1000
                                }
                                val rtcTimeInSeconds = it.rtcGetResponse?.utcInSeconds
                                return@flatMap if (actualTimeInSeconds != null && rtcTimeInSeconds != null) {
                                    // The absolute difference is checked against one hour, 3600 s.
                                    // A transponder at 10,000 s against a server at 14,000 s
                                    // differs by 4,000 s, so a signed time is requested; clocks
                                    // 3,000 s apart are left alone.
                                    val clockDiff = Math.abs(rtcTimeInSeconds - actualTimeInSeconds)
                                    Log.d(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Check clock diff absolute: $clockDiff (${rtcTimeInSeconds} - $actualTimeInSeconds)")
                                    if (clockDiff > TimeUnit.HOURS.toSeconds(1)) {
                                        Log.d(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Clock diff: > ${TimeUnit.HOURS.toSeconds(1)}.")
                                        // The signed time is requested for the advertised tvc and
                                        // the transponder number, with the challenge taken from
                                        // the RTC answer.
                                        RestService.getInstance().dornevikGatewayApi().getSignedTime(
                                                advertisementData?.tvc,
                                                transponderInfoResponse.transponderNumber,
                                                transponderInfoResponse.transponderNumber,
                                                it.rtcChallengeResponse?.challenge
                                        ).flatMap {
                                            Log.d(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "SignedTime: $it")
                                            // The transponder has 3 s to confirm the new time.
                                            // After that, the original info response is passed on
                                            // for the license step.
                                            tr2BluetoothService.setRtc(it).asObservable()
                                                    .timeout(3L, TimeUnit.SECONDS)
                                                    .take(1)
                                                    .doOnNext { }
                                                    .doOnError { }
                                                    .flatMap {
                                                        return@flatMap Observable.just(transponderInfoResponse)
                                                    }
                                        }
                                    } else {
                                        Log.d(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "No clock diff (clockDiff < ${TimeUnit.HOURS.toSeconds(1)})")
                                        Observable.just(transponderInfoResponse) // Clock is sync'ed
                                    }
                                } else {
                                    // Without either the server time or the transponder time, the
                                    // clock is left as it is and the chain goes on.
                                    Log.w(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Warning: No clock diff can be determined.")
                                    Observable.just(transponderInfoResponse)
                                }
                            }
                }.onErrorResumeNext { e: Throwable ->
                    Log.e(LOG_TAG_TR2_FLOW_CLOCK_SYNC, "Error in Clock Sync Stream.", e)
                    // Any error in the clock step is logged and replaced by the info response, so
                    // an error here does not keep the license step from running.
                    Observable.just(transponderInfoResponse)
                }
    }

    /**
     * This function shows the subscription order progress fragment and starts polling the order ID
     * to check the status of the payment.
     *
     * The fragment is shown after a short delay.
     */
    private fun showSubscriptionOrderProgressFragment() {
        // Replaces any pending show from an earlier start. After 600 ms the progress fragment is
        // requested, and polling begins when the saved order details hold an order id; without an
        // id the fragment shows but nothing is polled.
        RxUtils.unsubscribe(showSubscriptionOrderProgressSubscription)
        showSubscriptionOrderProgressSubscription = Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    EventBus.getDefault().post(
                            TR2ProductActivity.ShowSubscriptionOrderProgressFragment(
                                    SubscriptionOrderProgressFragment.ScreenState.OrderInProgress)
                    )

                    val subscriptionDetails: SubscriptionOrderDetails? = UserPreferencesHelper.getSubscriptionOrderDetails(appContext)
                    if (subscriptionDetails?.order_id != null)
                        startPollingOrderSubscriptionStatus(subscriptionDetails.order_id)


                }, { e: Throwable ->
                    AnalyticsManager.getInstance().trackException(javaClass.name, e)
                })

    }


    /**
     * Posts the event that asks the user to cradle the transponder, after a short delay.
     */
    private fun showCradleTransponderFragment() {
        // Only one delayed prompt is pending at a time: a new call restarts the 600 ms wait, and a
        // connection cancels it.
        RxUtils.unsubscribe(cradleTransponderTimerSubscription)
        cradleTransponderTimerSubscription = Observable.timer(DELAY_MILLIS, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    EventBus.getDefault().post(DialogEvent.ShowUpdateYourSubscription(deviceType))
                }, { e: Throwable ->
                    AnalyticsManager.getInstance().trackException(javaClass.name, e)
                })
    }

    /**
     * Each result is delayed 1000 ms, and then the request is repeated. takeUntil stops after the
     * first status other than CREATED and still delivers that status, so the sequence CREATED,
     * CREATED, FULFILLED reaches the handler three times and only the last one acts.
     */
    private fun startPollingOrderSubscriptionStatus(orderId: String) {
        RxUtils.unsubscribe(getOrderStatusSubscription)
        getOrderStatusSubscription = RestService.getInstance().usersAndProductsApi().getOrderStatus(orderId)
                .delay(SUBSCRIPTION_ORDER_STATUS_POLLING_MILLIS, TimeUnit.MILLISECONDS).repeat()
                .takeUntil { it.status != OrderStatus.CREATED }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    it.toString()
                    when (it.status) {
                        // A rejection posts the rejected state, and polling has already stopped at
                        // that status.
                        OrderStatus.REJECTED -> EventBus.getDefault().post(SubscriptionOrderProgressFragment.ScreenState.PaymentRejected)
                        OrderStatus.FULFILLED -> {
                            EventBus.getDefault().post(SubscriptionOrderProgressFragment.ScreenState.PaymentSuccessful)
                            // A fulfilled order shows success and sets RELOAD_PROFILE. After 2 s,
                            // the cradle prompt appears if the transponder is disconnected, and
                            // the progress fragment is dismissed.
                            attachedActivity.setResult(ResultCode.RELOAD_PROFILE.code)

                            Observable.timer(DELAY_SECS, TimeUnit.SECONDS)
                                    .subscribeOn(Schedulers.newThread())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe({
                                        if (!transponderConnected) {
                                            showCradleTransponderFragment()
                                        }
                                        EventBus.getDefault().post(SubscriptionOrderProgressFragment.DismissSubscriptionOrderProgress())
                                    }, { e: Throwable ->
                                        AnalyticsManager.getInstance().trackException(javaClass.name, e)
                                    })
                        }
                        else -> {
                            // do nothing and keep polling
                        }
                    }
                }, { error: Throwable ->
                    "ERROR: ${error.message}"
                })
    }

    /**
     * EventBus handler that stops polling and leaves the shown fragment as it is.
     */
    @Subscribe
    fun stopPollingOrderSubscriptionStatus(stop: StopPollingOrderSubscriptionStatus) {
        RxUtils.unsubscribe(getOrderStatusSubscription)
    }

    /**
     * Uses the advertised number, else the chip code; with neither, nothing happens. Firmware
     * metadata is fetched while the connect request goes out, and the result is stored both here
     * for the version comparison and in tr2DataHelper.
     */
    private fun discoverConnectDevice() {
        val transponderNumber = tr2GenericDiscoveredDevice?.advertisementData?.transponderNumber ?: chipProductsModel?.chip?.codeNr
        transponderNumber?.let {
            FirmwareRepository.getFwMetadata(it.toInt(), deviceType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        _tr2FirmwareMetadata = it
                        tr2DataHelper.firmwareMetadata = it
                    }, { e: Throwable ->
                        AnalyticsManager.getInstance().trackException(javaClass.name, e)
                    })
            tr2BluetoothService.discoverAndConnectDevice(it.toInt())
        }
    }


    /**
     * Unregisters from EventBus so no firmware or polling events arrive after stop, cancels the
     * service's ongoing work, then disposes every chain held in a field.
     */
    override fun onStop(isChangingConfigurations: Boolean) {

        super.onStop(isChangingConfigurations)
        EventBus.getDefault().unregister(this)
        tr2BluetoothService.cancelOngoingWork()

        // View Model Subscriptions
        RxUtils.unsubscribe(isConnectedSubscription)
        RxUtils.unsubscribe(transponderNumberDiscoveredSubscription)
        RxUtils.unsubscribe(transponderInfoSubscription)
        RxUtils.unsubscribe(diagnosticsSubscription)
        RxUtils.unsubscribe(cradleTransponderTimerSubscription)
        RxUtils.unsubscribe(showSubscriptionOrderProgressSubscription)
        RxUtils.unsubscribe(getOrderStatusSubscription)
        RxUtils.unsubscribe(syncRtcClockPlusLicenseAndSendDiagnosticsSubscription)
    }




    /**
     * Parcels only what RecyclerViewViewModelState writes; none of this screen's device or chip
     * data is saved in it.
     */
    private class TR2ProductState : RecyclerViewViewModel.RecyclerViewViewModelState {
        constructor(viewModel: TR2ProductViewModel) : super(viewModel)

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
        }

        companion object {

            /**
             * Android uses this CREATOR to rebuild the state from a parcel, through the protected
             * constructor.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<TR2ProductState> = object : Parcelable.Creator<TR2ProductState> {
                override fun createFromParcel(parcel: Parcel): TR2ProductState {
                    return TR2ProductState(parcel)
                }

                override fun newArray(size: Int): Array<TR2ProductState?> {
                    return arrayOfNulls(size)
                }
            }
        }

        protected constructor(parcel: Parcel) : super(parcel)

        override fun describeContents(): Int {
            return 0
        }
    }

    /**
     * Empty event type that reaches startFirmwareUpdate through EventBus.
     */
    class StartFirmwareUpdate

    /**
     * Empty event type that reaches stopPollingOrderSubscriptionStatus through EventBus.
     */
    class StopPollingOrderSubscriptionStatus
}

/**
 * Hands a flow of the Bluetooth service to the Rx chains of this screen: collecting starts on
 * subscribe and stops on dispose.
 */
private fun <T : Any> Flow<T>.asObservable(): Observable<T> = Observable.create { emitter ->
    val job = CoroutineScope(Dispatchers.Unconfined).launch {
        // With the Unconfined dispatcher, collection starts at once on the subscribing thread,
        // which subscribeOn sets to io or a new thread in the chains above.
        try {
            // Each value goes straight to onNext, and a flow that ends normally completes the
            // Observable.
            collect { emitter.onNext(it) }
            emitter.onComplete()
        } catch (e: Exception) {
            // tryOnError keeps an exception thrown after disposal, such as the cancellation caused
            // by job.cancel, away from RxJava's global error handler.
            emitter.tryOnError(e)
        }
    }
    // Disposing the Rx subscription cancels the coroutine, which stops the collection.
    emitter.setCancellable { job.cancel() }
}

/**
 * Sport type of a reported or advertised transponder, mapped from its raw value.
 */
private val TransponderSportsType.type: TransponderType get() = TransponderType.from(value)

/**
 * The sport of a chip type, read from its name (tr2kart, tr2dpmxgo, tr2carbikeflex, ...).
 */
private val TR2TransponderChipType.type: TransponderType
    get() = when {
        // Checks run in order and stop at the first match, so TR2 Pro wins before any substring
        // test. For example, tr2dpmxgo matches mx and tr2carbikeflex matches carbike.
        this == TR2TransponderChipType.TR2_PRO -> TransponderType.TR2_PRO
        chipType.contains("kart") -> TransponderType.KART
        chipType.contains("mx") -> TransponderType.MX
        chipType.contains("carbike") -> TransponderType.CAR_BIKE
        else -> TransponderType.UNKNOWN
    }
