/*
 * Backs a transponder product-details screen: it merges a discovered Bluetooth device, a stored
 * product model and live transponder responses into screen state flows, and tracks the Bluetooth
 * adapter and the device connection. All work runs in one private coroutine scope, and the screen
 * reads only the read-only StateFlow views of the private mutable flows. The constructor starts
 * the listeners, and parse then supplies the device, the model or a deep-link restore. Connecting
 * to the device triggers a clock and license sync. Subscription orders are polled until they
 * settle, and firmware is checked, downloaded, MD5-verified and handed to the Bluetooth service,
 * with each step reported through dialogUiState.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.dismissCurrentDialog
import com.dornevik.speedhive.activities.screens.shared.show
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.SubscriptionRenewalSelectCountryActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionActivity
import com.dornevik.speedhive.features.bluetooth.tr2.register.Tr2Interactor
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.models.products.imageFullSizeUrl
import com.dornevik.speedhive.models.products.accounts.getMaskedName
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.orders.OrderStatus
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderStatus
import com.dornevik.speedhive.models.version.DeviceFirmwareMetadata
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothRequestState
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2TransponderChipType
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Go
import com.dornevik.speedhive.services.bluetooth.tr2.models.isTr2Timer
import com.dornevik.speedhive.services.bluetooth.tr2.models.toDornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.tr2TransponderChipType
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicenseResponse
import com.dornevik.speedhive.services.bluetooth.tr2.models.transponder.TransponderInfoResponse
import com.dornevik.speedhive.utils.ResultCode
import com.dornevik.speedhive.utils.bytes.ByteUtils
import com.dornevik.speedhive.utils.hardware.DiagnosticsHandler
import com.polidea.rxandroidble2.RxBleClient
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.parceler.Parcels
import android.os.Parcelable
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import timber.log.Timber
import kotlin.collections.contains
import kotlin.io.readBytes
import kotlin.text.equals

/**
 * Several collaborators are internal rather than private, so code elsewhere in the module can
 * reach them directly; the disconnect helper is handed this instance.
 */
open class Tr2ProductDetailsVmImpl(
    private val expirationDateHelper: ExpirationDateWrapper,
    internal val tr2BluetoothService: TR2BluetoothService,
    private val dispatchers: DispatcherProvider,
    internal val tr2DataHelper: TR2DataHelper,
    private val tr2Interactor: Tr2Interactor,
    internal val diagnosticsHandler: DiagnosticsHandler,
    private val appSupportRepository: AppSupportRepository,
    private val fwRepository: IFirmwareRepository,
    internal val usersAndProductsApi: UsersAndProductsApi,
    private val prefs: Prefs,
    internal val dialogDispatcher: DialogDispatcher,
    internal val licenseExpiryReminder: LicenseExpiryReminder,
    productRepository: IProductRepository,
) : Tr2ProductDetailsViewModel(), KoinComponent {

    /**
     * Resolved lazily through Koin on first access, which happens only when a firmware update
     * checks supported major versions.
     */
    private val speedhiveConfig: SpeedhiveConfig by inject()

    /**
     * Captured once at construction. The owner-name fallback in initUiStatesFlow reads
     * prefs.userCreds afresh, so the two can differ if the login changes while the screen is
     * alive.
     */
    internal val userCreds = prefs.userCreds

    /**
     * Failures that reach this handler from launched coroutines, such as a throwing
     * fetchFwMetadata, are only logged.
     */
    private val excHandler = CoroutineExceptionHandler { _, e ->
        Timber.e(e)
    }

    /**
     * Because of the SupervisorJob, one failed child does not cancel the sibling flows collecting
     * in this scope.
     */
    private var viewModelScope = CoroutineScope(SupervisorJob() + dispatchers.main + excHandler)
    override var showSnackbarMessage: ((Int) -> Unit)? = null

    /**
     * Codes of the chips the logged-in account owns, used to mark a discovered device as the
     * user's own. It is filled asynchronously at init.
     */
    private val usersOwnedDevicesIds = mutableListOf<Int>()
    /**
     * Plain field that the combine in initUiStatesFlow overwrites from whichever of device or
     * model emitted last. The dialogs and the battery state read it to pick the device kind.
     */
    internal var tr2ChipType = TR2TransponderChipType.UNKNOWN
    internal var tr2DiscoveredDevice = MutableStateFlow<TR2GenericDiscoveredDevice?>(null)
    internal var chipProductModel = MutableStateFlow<ChipProductsModel?>(null)
    /**
     * Resolved transponder number. Its first non-null value after Bluetooth becomes READY starts
     * the firmware metadata fetch and the connection.
     */
    internal var tr2Number = MutableStateFlow<Int?>(null)
    /**
     * Last TransponderInfoResponse received. It takes priority over advertisement data for
     * firmware version and license end date.
     */
    private var tr2InfoResponse: TransponderInfoResponse? = null
    internal var tr2ConnectedState = MutableStateFlow(false)
    internal var isOrderInProgressState = MutableStateFlow(false)
    /**
     * Whether the subscription must still be pushed to the device. It is set from the device or
     * model, set to true after a fulfilled order while disconnected, and cleared whenever a
     * license sync completes.
     */
    internal val subscrSyncState = MutableStateFlow(false)
    private val bluetoothState = MutableStateFlow<BluetoothState>(BluetoothState.Init)
    internal val deviceDetailsUiState = MutableStateFlow(DeviceDetailsUiState())
    private val deviceBatteryUiState = MutableStateFlow(DeviceBatteryUiState())
    internal val tr2SubUiState = MutableStateFlow(DeviceLicenseUiState())
    internal val activityResultState = MutableStateFlow<ResultCode?>(null)
    internal val dialogUiState = MutableStateFlow(DialogUiState(false, ProductDetailsDialog.None))

    override val deviceDetailsUiStateFlow = deviceDetailsUiState.asStateFlow()
    override val deviceBatteryUiStateFlow = deviceBatteryUiState.asStateFlow()
    override val tr2SubUiStateFlow = tr2SubUiState.asStateFlow()
    override val activityResultStateFlow = activityResultState.asStateFlow()
    override val dialogUiStateFlow = dialogUiState.asStateFlow()
    override val bluetoothStateFlow = bluetoothState.asStateFlow()

    /**
     * Held so that a new poll or update can cancel the one still running before starting its own.
     */
    private var orderStatusJob: Job? = null
    private var fwUpdateJob: Job? = null

    override val showOptionsMenu: Boolean
        get() {
            // The menu needs either a device flagged as owned or a product model opened from the
            // user's products, and in both cases a logged-in user.
            return (tr2DiscoveredDevice.value?.isMyDevice == true ||
                    chipProductModel.value != null) && prefs.isUserLoggedIn
        }

    /**
     * Both caches are cleared before any listener starts, so the first transponder info and
     * firmware version come fresh for this screen.
     */
    init {
        productRepository.clearTransponderInfoCache()
        fwRepository.clearFirmwareVersionCache()
        initUserOwnedDevicesIds()
        initUiStatesFlow()
        listenConnectionFlow()
        initHardwareStateFlow()
        // The user id may be null here when nobody is logged in.
        diagnosticsHandler.prepareToSendAdvDiagnostics(userCreds?.userId)
    }

    private fun initUserOwnedDevicesIds() {
        // The copy happens inside a coroutine, so devices discovered before it runs are checked
        // against an empty list.
        viewModelScope.launch {
            prefs.accountsProductsChipsModel?.products?.mapNotNull { it.chip }?.map { it.codeNr }
                ?.toList()?.let { usersOwnedDevicesIds.addAll(it) }
        }
    }

    override fun parse(parcelable: Parcelable?) {
        // Parcels.unwrap returns the wrapped object. A TR2ProductDeepLinkModel means the app is
        // returning from a subscription purchase, so the device and model are restored from the
        // state saved in createRenewalIntent and polling starts.
        when (val androidParcelable = Parcels.unwrap<Any>(parcelable)) {
            is TR2GenericDiscoveredDevice -> tr2DiscoveredDevice.value = androidParcelable
            is ChipProductsModel -> chipProductModel.value = androidParcelable
            is TR2ProductDeepLinkModel -> {
                isOrderInProgressState.value = true
                val tr2ProductSavedStateModel = prefs.tR2ProductSavedStateModel
                tr2DiscoveredDevice.value = tr2ProductSavedStateModel?.discoveredDevice
                chipProductModel.value = tr2ProductSavedStateModel?.chipProductsModel
                pollNewLicense()
            }

            else -> {
                // Unknown payloads are only logged, which leaves both device and model null and
                // the screen on its defaults.
                Timber.w("not supported type $androidParcelable")
            }
        }
    }

    private fun initUiStatesFlow() {
        // The onEach side effects run before the combine transform, so tr2ChipType and
        // subscrSyncState are already updated when the UI states below are built. The two state
        // flows give combine their current values at once.
        combine(
            tr2DiscoveredDevice.onEach {
                if (it != null) {
                    // A discovered device sets the chip type from its advertisement, while a
                    // product model sets it from its stored type field. Whichever arrives later
                    // wins.
                    tr2ChipType = it.advertisementData.tr2TransponderChipType
                    subscrSyncState.value = it.shouldSyncSubscription()
                }
            },
            chipProductModel.onEach {
                if (it != null) {
                    tr2ChipType = TR2TransponderChipType.from(it.type)
                    subscrSyncState.value = it.subscription?.subscriptionNeedsToBeSynced() == true
                }
            },
            tr2BluetoothService.tr2ResponsesFlow
                .filterIsInstance<TransponderInfoResponse>().onEach {
                    tr2InfoResponse = it
                }.catch { e ->
                    Timber.d(e)
                }.onStart<TransponderInfoResponse?> {
                    // lets the combined state render before the first transponder response arrives
                    emit(null)
                }
        ) { device, model, response ->
            val type = device?.typeId ?: model?.type
            // Display data is matched by chip type id, taken from the device first and the model
            // otherwise. If no cached chip matches, the image is null and the title is empty.
            val chipDisplayData = appSupportRepository.getCachedChips()
                .firstOrNull { it.chipType == type }
            // Priority order: live response, then the product's chip code, then the advertised
            // number. For example, if the model says 123 and a response reports 456, the number
            // becomes 456.
            tr2Number.value = response?.transponderNumber
                ?: model?.chip?.codeNr
                ?: device?.advertisementData?.transponderNumber

            val ownerInfo = device?.deviceDetails?.ownerInfo
            val userReturnModel = prefs.userCreds?.user
            // Owner name fallback: device nickname, then device short name, then the logged-in
            // user's nickname, then that user's masked name.
            val nickName = ownerInfo?.nickname ?: ownerInfo?.shortName ?: userReturnModel?.nickName
            ?: userReturnModel?.getMaskedName()
            // fwUpdateAvailable is null when versions cannot be compared, which keeps "unknown"
            // distinct from "up to date".
            deviceDetailsUiState.value = deviceDetailsUiState.value.copy(
                imageUrl = chipDisplayData?.imageFullSizeUrl(),
                number = tr2Number.value,
                name = device?.deviceDetails?.productLabel
                    ?: model?.chip?.customName,
                title = chipDisplayData?.chipDisplayName ?: "",
                showOwnerName = !tr2ChipType.isTr2Timer(),
                ownerName = nickName,
                fwUpdateAvailable = fwVersionIsEqual()?.not()
            )
            // isCharging simply mirrors whether the transponder is connected.
            deviceBatteryUiState.value = deviceBatteryUiState.value.copy(
                batteryInfo = response?.batteryInfo
                    ?: device?.advertisementData?.batteryInfo,
                isCharging = tr2ConnectedState.value, deviceType = tr2ChipType.toDornevikDevice()
            )
            // The response's local end date and expired flag override what checkDates would take
            // from the device or model, when a response exists.
            val checkDates = expirationDateHelper.checkDates(
                device,
                model,
                response?.licenseEndDateLocal,
                response?.licenseExpired
            )
            // Only the timer and Go chip types show the renewal section; every other type sets
            // shouldHide.
            val showRenew = tr2ChipType.isTr2Timer() || tr2ChipType.isTr2Go()
            tr2SubUiState.value = tr2SubUiState.value.copy(
                endDate = checkDates.endDateFormatted,
                subShouldBeSynced = subscrSyncState.value,
                shouldHide = !showRenew,
                isSubEnded = checkDates.isEnded
            )
        }.launchIn(viewModelScope)

        isOrderInProgressState.filter { it }.flatMapLatest { tr2ConnectedState }
            .launchIn(viewModelScope)
    }

    /**
     * Started on every Connected event. It waits for the first info response and the first known
     * device, syncs the device clock, then the license, and sends diagnostics for each license
     * result.
     */
    private fun performFullSync() {
        tr2BluetoothService.tr2ResponsesFlow
            .filterIsInstance<TransponderInfoResponse>()
            .take(1)
            .flatMapLatest { tr2DiscoveredDevice.filterNotNull().take(1) }
            .onEach { device ->
                val advertisementData = device.advertisementData
                tr2Interactor.syncRtClock(advertisementData.tvc, advertisementData.transponderNumber)
            }
            .flatMapLatest { syncLicenseFlow() }
            .onEach {
                // requireNotNull throws when no user is logged in. The catch below logs it and
                // ends the chain after the clock and license sync have already run.
                diagnosticsHandler.collectAndSendDiagnostics(requireNotNull(userCreds?.userId))
            }
            .flowOn(dispatchers.io)
            .onStart {
                // Runs when the chain is launched, before its upstream is collected.
                tr2BluetoothService.setRequestState(TR2BluetoothRequestState.INFO)
            }
            .catch { e ->
                Timber.e(e)
            }
            .launchIn(viewModelScope)
    }

    private fun initHardwareStateFlow() {
        tr2BluetoothService.bluetoothStateFlow.onEach { state ->
            Timber.d("bluetooth state updated $state")
            // READY shows Connecting until the combine below sees the connection come up.
            if (state == RxBleClient.State.READY) {
                bluetoothState.value = BluetoothState.Connecting
                // Each READY event starts its own one-shot fetch and connect once a transponder
                // number is known.
                tr2Number.filterNotNull().take(1).onEach { transponderNumber ->
                    fetchFwMetadata(transponderNumber)
                    tr2BluetoothService.discoverAndConnectDevice(transponderNumber)
                }.launchIn(viewModelScope)
            } else if (state == RxBleClient.State.LOCATION_SERVICES_NOT_ENABLED &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.S
            ) {
                bluetoothState.value = BluetoothState.LocationDisabled
            } else if (state == RxBleClient.State.BLUETOOTH_NOT_ENABLED) {
                bluetoothState.value = BluetoothState.Disabled
            } else {
                bluetoothState.value = BluetoothState.Error
            }
        }.combine(tr2ConnectedState) { state, connected ->
            if (state == RxBleClient.State.READY) {
                bluetoothState.value = if (connected) BluetoothState.Connected else BluetoothState.Connecting
            }
        }.catch { e ->
            Timber.e(e)
            // After catch, this chain completes, so bluetoothState stops following the adapter
            // until a new view model is created.
            bluetoothState.value = BluetoothState.Error
        }.flowOn(dispatchers.default).launchIn(viewModelScope)
    }

    private fun listenConnectionFlow() {
        tr2BluetoothService.connectionState.onEach { connectionState ->
            tr2ConnectedState.value = connectionState is ConnectionState.Connected
            deviceBatteryUiState.value =
                deviceBatteryUiState.value.copy(isCharging = tr2ConnectedState.value)

            // The branches are checked in order. A disconnect carrying the low-battery or
            // update-completed reason string shows its dialog even while a firmware update is
            // running, and only other disconnects during an update count as a failed update.
            if (connectionState is ConnectionState.Disconnected &&
                connectionState.reason == "DISCONNECT_LOW_BATTERY"
            ) {
                dialogUiState.show(ProductDetailsDialog.DisconnectLowBattery(tr2ChipType.toDornevikDevice()))
            } else if (connectionState is ConnectionState.Disconnected &&
                connectionState.reason == "UpdateCompleted"
            ) {
                dialogUiState.show(
                    ProductDetailsDialog.FwUpdate.UpdateCompleted(
                        tr2ChipType.toDornevikDevice(),
                        tr2DataHelper.firmwareMetadata?.number.orEmpty()
                    )
                )
            } else if (connectionState is ConnectionState.Disconnected && tr2BluetoothService.isFwUpdating) {
                dialogUiState.show(
                    ProductDetailsDialog.FwUpdate.UpdateFailedBluetoothDisconnected(
                        tr2ChipType.toDornevikDevice()
                    )
                )
                // The request state is reset to IDLE so the aborted update does not carry over
                // into the next connection.
                tr2BluetoothService.setRequestState(TR2BluetoothRequestState.IDLE)
            } else if (connectionState is ConnectionState.Connected) {
                performFullSync()
            }
        }.flowOn(dispatchers.main).launchIn(viewModelScope)

        tr2BluetoothService.tr2GenericDiscoveredFlow.filterNotNull().onEach { genericDiscovered ->
            genericDiscovered.loadTransponderInfo()
            genericDiscovered.isMyDevice =
                usersOwnedDevicesIds.contains(genericDiscovered.advertisementData.transponderNumber)
            tr2DiscoveredDevice.value = genericDiscovered
        }.flowOn(dispatchers.io).launchIn(viewModelScope)
    }

    override fun tryToSyncLicense() {
        // When disconnected, the sync is not attempted; the user is asked to connect through the
        // UpdateYourSubscription dialog.
        if (!tr2ConnectedState.value) {
            dialogUiState.value = DialogUiState(
                show = true,
                dialog = ProductDetailsDialog.UpdateYourSubscription(tr2ChipType.toDornevikDevice())
            )
        } else {
            syncLicense()
        }
    }

    override fun createRenewalIntent(context: Context, callback: (Intent) -> Unit) {
        // The profile call blocks, so it runs on io, and the callback is also invoked on that
        // thread. On failure nothing is saved and the callback is never called.
        viewModelScope.launch(dispatchers.io) {
            runCatching {
                val profile = usersAndProductsApi.getUserProfile(userCreds?.userId)
                    .blockingGet()
                val savedStateModel = TR2ProductSavedStateModel(
                    tr2DiscoveredDevice.value, chipProductModel.value,
                )
                // Saved before the purchase flow starts, so that parse can restore the device and
                // model when a deep link returns. It is cleared once an order is fulfilled.
                prefs.saveObject("tr2ProductSavedStateModel", savedStateModel)
                profile
            }.onSuccess { profile ->
                val countryNameFromProfile = profile.postalAddress?.countryName
                // With no country on the profile, the user picks a country first; otherwise the
                // profile's country goes straight to the subscription choice.
                val intent = if (countryNameFromProfile.isNullOrEmpty()) {
                    SubscriptionRenewalSelectCountryActivity.newIntent(
                        context,
                        tr2Number.value?.toString(),
                        tr2ChipType.toDornevikDevice()
                    )
                } else {
                    ChooseYourSubscriptionActivity.newIntent(
                        context,
                        tr2Number.value?.toString(),
                        countryNameFromProfile,
                        tr2ChipType.toDornevikDevice()
                    )
                }
                callback(intent)
            }
        }
    }

    /**
     * Success and ordinary failure are already handled inside syncLicenseFlow; only a general
     * error adds the retry snackbar here.
     */
    private fun syncLicense() = viewModelScope.launch {
        syncLicenseFlow().collect { syncLicenseFlow ->
            syncLicenseFlow.handle(
                onSuccess = {},
                onFailure = {},
                onGeneralError = {
                    showSnackbarMessage?.invoke(R.string.error_retry)
                },
            )
        }
    }

    /**
     * Cold flow, so each collector, including each performFullSync run, triggers its own sync
     * request.
     */
    internal fun syncLicenseFlow(): Flow<DataResult<LicenseResponse>> {
        Timber.d("syncLicense")
        // Passes 0L as the current end date when no info response has arrived yet.
        return tr2Interactor.syncLicense(
            tr2DiscoveredDevice.value, tr2InfoResponse?.licenseEndDateUTC?.millis ?: 0L
        ).onStart {
            tr2SubUiState.value = tr2SubUiState.value.copy(showProgress = true)
        }.onCompletion {
            // Runs on success, failure or cancellation alike, so the progress indicator is hidden
            // and the pending-sync flag is dropped even when the sync did not succeed.
            tr2SubUiState.value = tr2SubUiState.value.copy(showProgress = false)
            subscrSyncState.value = false
        }.onEach {
            if (it is DataResult.Success) {
                tr2SubUiState.value = tr2SubUiState.value.copy(subShouldBeSynced = false)
                // Tells the calling screen to reload the profile once this one returns its result.
                activityResultState.value = ResultCode.RELOAD_PROFILE
                showSnackbarMessage?.invoke(R.string.subscription_synced_successfully)
            } else {
                Timber.d("result of syncLicenseFlow is $it")
            }
        }
    }

    /**
     * Calling again cancels the previous poll first, so only one poll loop runs at a time.
     */
    override fun pollNewLicense() {
        Timber.d("pollNewLicense")
        orderStatusJob?.cancel()
        orderStatusJob = viewModelScope.launch(dispatchers.io) {
            dialogUiState.value =
                DialogUiState(show = true, dialog = ProductDetailsDialog.Order.InProgress {
                    // The dialog's cancel action cancels this job. The CancellationException then
                    // lands in onFailure below, which resets the state without the error snackbar.
                    orderStatusJob?.cancel()
                })
            runCatching {
                // requireNotNull throws when no order is stored, which goes to onFailure and shows
                // the retry snackbar.
                val orderId = requireNotNull(prefs.subscriptionOrderDetails?.order_id)
                isOrderInProgressState.value = true
                var orderStatus: SubscriptionOrderStatus?
                do {
                    orderStatus = usersAndProductsApi.getOrderStatus(orderId).blockingFirst()
                    Timber.d("polling, last status ${orderStatus.status}")
                    delay(3000L)
                } while (orderStatus?.status == OrderStatus.CREATED)

                when (orderStatus?.status) {
                    OrderStatus.FULFILLED -> {
                        prefs.saveObject("tr2ProductSavedStateModel", null)
                        dialogUiState.show(ProductDetailsDialog.Order.PaymentSuccessful)
                        delay(2000)
                        dialogUiState.dismissCurrentDialog()
                        // If the device is not connected, the sync is deferred by setting
                        // subscrSyncState; otherwise the license is synced right away.
                        if (!tr2ConnectedState.value) {
                            subscrSyncState.value = true
                        } else {
                            syncLicense()
                        }
                        isOrderInProgressState.value = false
                    }

                    OrderStatus.REJECTED -> {
                        dialogUiState.show(ProductDetailsDialog.Order.PaymentRejected)
                        isOrderInProgressState.value = false
                    }

                    else -> {
                        // Other final statuses leave isOrderInProgressState true and keep the
                        // in-progress dialog on screen.
                        Timber.w("ignore ${orderStatus?.status}")
                    }
                }
            }.onFailure { e ->
                Timber.e(e)
                if (e !is CancellationException) showSnackbarMessage?.invoke(R.string.error_retry)
                isOrderInProgressState.value = false
                // Only the in-progress dialog is dismissed, so a dialog shown in the meantime
                // stays visible.
                if (dialogUiState.value.dialog is ProductDetailsDialog.Order.InProgress) dismissCurrentDialog()
            }
        }
    }

    override fun checkFwVersion() {
        // true means up to date, false offers the update only while connected, and null means
        // there is no metadata or no device version to compare.
        dialogUiState.value = when (fwVersionIsEqual()) {
            true -> DialogUiState(
                show = true,
                dialog = ProductDetailsDialog.FwUpdate.YouAreUpToDate(
                    device = tr2ChipType.toDornevikDevice(),
                    fwVersion = tr2DataHelper.firmwareMetadata?.number.orEmpty(),
                )
            )

            false -> {
                val dornevikDevice = tr2ChipType.toDornevikDevice()
                if (tr2ConnectedState.value) {
                    DialogUiState(
                        show = true,
                        dialog = ProductDetailsDialog.FwUpdate.UpdateAvailable(
                            device = dornevikDevice,
                            fwVersion = tr2DataHelper.firmwareMetadata?.number.orEmpty(),
                            startUpdate = ::startFwUpdate
                        )
                    )
                } else {
                    DialogUiState(
                        show = true,
                        dialog = ProductDetailsDialog.FwUpdate.ConnectYourTransponderHint(
                            device = dornevikDevice
                        )
                    )
                }
            }

            null -> {
                DialogUiState(
                    show = true,
                    dialog = ProductDetailsDialog.FwUpdate.UpdateVerificationFailed(
                        device = tr2ChipType.toDornevikDevice()
                    )
                )
            }
        }
    }

    /**
     * Compares the server's version string with the device's version, ignoring case. The
     * response's version is preferred over the advertised one. For example, server "1.4.0" and
     * device "1.4.0" give true, so fwUpdateAvailable becomes false. The result is null when either
     * side is missing.
     */
    private fun fwVersionIsEqual(): Boolean? {
        return tr2DataHelper.firmwareMetadata?.number?.equals(
            tr2InfoResponse?.firmwareVersion ?: tr2DiscoveredDevice.value?.advertisementData?.firmwareVersion
                ?: return null, true
        )
    }

    private fun startFwUpdate() {
        // Also reached from the canceled and failed dialogs' retry actions, so a restart always
        // replaces any running job.
        fwUpdateJob?.cancel()
        fwUpdateJob = viewModelScope.launch(dispatchers.io) {
            val percentage = MutableStateFlow(0)
            // Child coroutine that copies the service's progress into the flow the Updating dialog
            // observes.
            launch {
                tr2BluetoothService.fwUpdateProgress.collect { percentage.value = it }
            }
            dialogUiState.value = DialogUiState(
                show = true, dialog = ProductDetailsDialog.FwUpdate.Updating(
                    device = tr2ChipType.toDornevikDevice(),
                    fwVersion = tr2DataHelper.firmwareMetadata?.number.orEmpty(),
                    progressFlow = percentage,
                    cancelUpdate = {
                        tr2BluetoothService.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE_ABORTED)
                        dialogUiState.value = DialogUiState(
                            show = true, dialog = ProductDetailsDialog.FwUpdate.UpdateCanceled(
                                tr2ChipType.toDornevikDevice()
                            ) {
                                startFwUpdate()
                            }
                        )
                    }
                )
            )

            // Cleared before the new download, so a previous firmware file or metadata is not
            // reused.
            tr2DataHelper.clearFirmwareUpdate()
            runCatching {
                val metadata: DeviceFirmwareMetadata? =
                    fwRepository.getFwMetadata(
                        tr2Number.value!!,
                        tr2ChipType.toDornevikDevice()
                    ).blockingFirst()
                // A major version outside the supported list shows the incompatibility dialog and
                // ends the job without downloading.
                if (speedhiveConfig.supportedTr2FwMajorVersions.contains(metadata?.majorVersionNumber) == false) {
                    dialogUiState.show(
                        ProductDetailsDialog.FwUpdate.UpdateFailedVersionIncompatible(
                            tr2ChipType.toDornevikDevice()
                        )
                    )
                    return@launch
                }
                tr2DataHelper.firmwareMetadata = metadata
                // Missing checksum or URL throws, which is handled the same way as a failed
                // download.
                val checksum = requireNotNull(metadata?.md5sum)
                val url = requireNotNull(metadata?.url)
                val firmwareFile = fwRepository.getTr2Firmware(url).blockingFirst()
                checkAndStartFwUpdate(firmwareFile!!, checksum)
            }.onFailure {
                dialogUiState.show(
                    ProductDetailsDialog.FwUpdate.UpdateFailedFirmwareDownloadFailed(
                        tr2ChipType.toDornevikDevice(),
                        tryAgain = {
                            startFwUpdate()
                        })
                )
            }
        }
    }

    @Throws(IOException::class, NoSuchAlgorithmException::class)
    private fun checkAndStartFwUpdate(firmwareFile: File, md5sum: String) {
        // Any failed require throws IllegalArgumentException, which startFwUpdate's runCatching
        // turns into the download-failed dialog.
        require(firmwareFile.canRead())
        // The whole image is read into memory, hashed and then kept in tr2DataHelper.
        val firmwareBytes = firmwareFile.readBytes()
        val digest = MessageDigest.getInstance("MD5").digest(firmwareBytes)
        val md5hash = ByteUtils.byteArrayToHexString(digest)
        // Hex comparison ignores case, so an upper-case checksum from the server still matches.
        require(md5hash.equals(md5sum, ignoreCase = true)) { "md5hash is invalid" }
        // The bytes are stored before the request state switches to FIRMWARE_UPDATE.
        tr2DataHelper.firmwareFile = firmwareBytes
        tr2BluetoothService.setRequestState(TR2BluetoothRequestState.FIRMWARE_UPDATE)
    }

    /**
     * There is no local error handling here; a failing fetch is logged by the scope's exception
     * handler and leaves fwUpdateAvailable unchanged.
     */
    internal fun fetchFwMetadata(transponderNumber: Int) = viewModelScope.launch(dispatchers.io) {
        Timber.d("fetchFwMetadata")
        val firmwareMetadata = fwRepository.getFwMetadata(
            transponderNumber, tr2ChipType.toDornevikDevice()
        ).blockingFirst()
        tr2DataHelper.firmwareMetadata = firmwareMetadata
        // Refreshes the update flag once the metadata is known, because the combine in
        // initUiStatesFlow does not re-run when the metadata changes.
        deviceDetailsUiState.value =
            deviceDetailsUiState.value.copy(fwUpdateAvailable = fwVersionIsEqual()?.not())
    }

    override fun dismissCurrentDialog() {
        // Hides the dialog and resets it to None, so a later copy of this state cannot reopen the
        // old dialog.
        dialogUiState.value = dialogUiState.value.copy(show = false, dialog = ProductDetailsDialog.None)
    }

    /**
     * Dismisses only when the current dialog is of type T, and reports whether it did.
     */
    private inline fun <reified T : ProductDetailsDialog> dismissDialogByType(): Boolean {
        if (dialogUiState.value.dialog is T) {
            dismissCurrentDialog()
            return true
        } else {
            return false
        }
    }

    override fun disconnectTransponder() {
        dialogUiState.value = dialogUiState.value.copy(
            show = true, dialog = ProductDetailsDialog.DisconnectConfirmation(
                tr2ChipType.toDornevikDevice()
            ) {
                // The confirmation's action runs the disconnect on io so the dialog callback
                // returns at once.
                viewModelScope.launch(dispatchers.io) {
                    DisconnectTransponderLambda(this@Tr2ProductDetailsVmImpl)()
                }
            })
    }

    override fun renameTransponder() {
        // The dialog is prefilled with the name currently shown on the screen.
        dialogUiState.value = dialogUiState.value.copy(
            show = true, dialog = ProductDetailsDialog.Rename(
                device = tr2ChipType.toDornevikDevice(),
                currentName = deviceDetailsUiState.value.name,
                onRenameClick = { newName: String ->
                    viewModelScope.launch(dispatchers.io) {
                        // Qualified with this@Tr2ProductDetailsVmImpl so that the call reaches the
                        // one-argument renameTransponder, not this zero-argument override.
                        this@Tr2ProductDetailsVmImpl.renameTransponder(newName)
                    }
                })
        )
    }

    override fun onCleared() {
        super.onCleared()
        // cancelChildren stops every flow and job launched here but leaves the scope's own job
        // active.
        viewModelScope.coroutineContext.cancelChildren()
        tr2BluetoothService.cancelOngoingWork()
        // Drops any firmware file and metadata held in tr2DataHelper, so they are not reused by
        // the next screen.
        tr2DataHelper.clearFirmwareUpdate()
    }
}
