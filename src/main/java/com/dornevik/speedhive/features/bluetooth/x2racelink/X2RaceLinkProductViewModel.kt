/*
 * Drives the product screen for one X2 Racelink transponder, identified by its serial number. It
 * finds the matching chip in the user's account and the matching BLE advertisement, connects while
 * the app is in the foreground, reads the firmware version and licence, and publishes the results
 * as state flows for the UI. initUi merges the account model (chipProductModel) and the scanned
 * device (x2RaceLinkDeviceState) into the details and licence state. launchConnectionFlow ties the
 * connection job to foregroundState. Licence data is shared through deviceLicenseStatus and
 * shouldSyncLicenseState, which device reads, gateway syncs and order polling all write, and every
 * dialog goes through one DialogUiState flow.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import android.content.Context
import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.discovery.mapToUiState
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.dismissCurrentDialog
import com.dornevik.speedhive.activities.screens.shared.show
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceBatteryUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceDetailsUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DeviceLicenseUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.activities.screens.tr2.ui.GpsSignalUiState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.tr2.license.country.SubscriptionRenewalSelectCountryActivity
import com.dornevik.speedhive.features.bluetooth.tr2.license.subscription.ChooseYourSubscriptionActivity
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.models.DataResult
import com.dornevik.speedhive.models.products.imageFullSizeUrl
import com.dornevik.speedhive.models.products.accounts.getMaskedName
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.orders.OrderStatus
import com.dornevik.speedhive.models.products.orders.SubscriptionOrderStatus
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.FwCommand
import com.dornevik.speedhive.services.bluetooth.x2racelink.FwResponse
import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseCommand
import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.services.bluetooth.x2racelink.dornevikDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.isX2RacelinkGoVersion
import com.dornevik.speedhive.services.bluetooth.x2racelink.withReceiver
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Internal members are read and written by startFwUpdateFlow and RenameDevicePrompt, which both
 * receive this view model.
 */
class X2RaceLinkProductViewModel(
    internal val serialNumber: Int,
    private val dispatchers: DispatcherProvider,
    private val expirationDateHelper: ExpirationDateWrapper,
    private val bleClient: BleClient,
    internal val x2Interactor: X2RacelinkInteractor,
    internal val prefs: Prefs,
    private val dornevikGatewayApi: DornevikGatewayApi,
    internal val productRepository: IProductRepository,
    internal val usersAndProductsApi: UsersAndProductsApi,
    private val appSupportRepository: AppSupportRepository,
    internal val fwRepository: IFirmwareRepository,
    internal val speedhiveConfig: SpeedhiveConfig,
    private val foregroundState: MutableStateFlow<Boolean>,
    internal val licenseExpiryReminder: LicenseExpiryReminder
) : AbstractBaseViewModel<Any>(dispatchers) {

    /**
     * Holds the scan collection started by findAndConnect; it ends after the first matching device
     * because of take(1).
     */
    private var bleSearchJob: Job? = null
    /**
     * The current connection, replaced each time foregroundState turns true; GPS and battery
     * listeners live in its scope.
     */
    internal var connectionJob: Job? = null
    /**
     * Launched when the app leaves the foreground; cancelled if the app returns first, so a quick
     * round trip still reconnects cleanly.
     */
    private var killConnectionJob: Job? = null
    private var orderStatusJob: Job? = null
    /**
     * Null until readFwVersion compares a version with known metadata; checkFwVersion maps null to
     * the verification-failed dialog.
     */
    private var fwVersionsAreMatching: Boolean? = null
    private var fwUpdatingJob: Job? = null
    /**
     * Set in initUi, preferring the scanned device's type over the account's; updateLicenseUi
     * hides the licence section for Go versions.
     */
    private var typeId: String? = null
    /**
     * Set by the UI and given a string resource id; while null, failures are only logged.
     */
    var showSnackbarMessage: ((Int) -> Unit)? = null

    /**
     * Set by createRenewalIntent so leaving the foreground for the renewal screens keeps the
     * connection; reset when the next kill job completes.
     */
    internal var shouldDelayDisconnection = false

    /** The licence status last read from the device, or set on it. */
    private var deviceLicenseStatus: LicenseStatus? = null

    /**
     * Handed to the dialogs that ask the user to connect; the default does nothing.
     */
    var onConnectClick: () -> Unit = { }

    /**
     * Null until the scan finds an advertisement with this serial number; non-null means
     * discovered, not connected.
     */
    internal val x2RaceLinkDeviceState = MutableStateFlow<X2RacelinkDiscoveredDevice?>(null)
    /**
     * The account chip whose code equals serialNumber, or null when the account has none.
     */
    internal var chipProductModel = MutableStateFlow<ChipProductsModel?>(null)
    private val _screenState: MutableStateFlow<ScreenState<*>> = MutableStateFlow(ScreenState.None)
    internal val _deviceDetailsUiState = MutableStateFlow(DeviceDetailsUiState())
    private val _batteryUiStateFlow: MutableStateFlow<DeviceBatteryUiState> = MutableStateFlow(DeviceBatteryUiState())
    internal val _licenseUiStateFlow = MutableStateFlow(DeviceLicenseUiState())
    /**
     * Only one dialog is held at a time, so showing another replaces the current one.
     */
    internal val _dialogUiStateFlow = MutableStateFlow(DialogUiState(false, ProductDetailsDialog.None))
    /**
     * Null until the first GPS reading arrives.
     */
    private val _gpsStateFlow = MutableStateFlow<GpsSignalUiState?>(null)
    internal val _isConnected = MutableStateFlow(false)
    private val _isOwner = MutableStateFlow(false)
    /**
     * True when the account subscription or the device reports that the licence needs syncing;
     * cleared after a successful write.
     */
    internal val shouldSyncLicenseState = MutableStateFlow(false)

    var isOwner = _isOwner.asStateFlow()
    val deviceDetailsUiStateFlow = _deviceDetailsUiState.asStateFlow()
    val batteryUiStateFlow = _batteryUiStateFlow.asStateFlow()
    val licenseUiStateFlow = _licenseUiStateFlow.asStateFlow()
    val dialogUiStateFlow = _dialogUiStateFlow.asStateFlow()
    val gpsStateFlow = _gpsStateFlow.asStateFlow()
    val isConnectedFlow = _isConnected.asStateFlow()
    val bluetoothHwStateFlow = bleClient.bluetoothStateFlow().mapToUiState()


    override val screenState = _screenState.asStateFlow()

    init {
        // Clears both repository caches before refresh() runs, then starts the delayed licence UI
        // updates.
        productRepository.clearTransponderInfoCache()
        fwRepository.clearFirmwareVersionCache()
        refresh()
        initUiLicenseRenewalUpdates()
    }


    private fun findAndConnect(serialNumber: Int) {

        // Both metadata loads run in parallel inside coroutineScope, which returns only after both
        // finish. blockingFirst blocks its thread, and flowOn moves this work to the default
        // dispatcher. take(1) means later advertisements are ignored, so one device object is used
        // for the rest of this view model.
        bleSearchJob = bleClient.scansFlow
            .filter { it is X2RacelinkDiscoveredDevice }
            .filterIsInstance<X2RacelinkDiscoveredDevice>()
            .filter { it.advData.transponderNumber == serialNumber }
            .onEach { device ->
                // Load the device details before the device is published to the UI
                coroutineScope {
                    launch {
                        device.deviceMetaData = productRepository
                            .getTransponderInfo(device.advData.tvc, serialNumber, serialNumber).blockingFirst()
                    }
                    launch { device.fwMetaData = fwRepository.getFwMetadata(serialNumber, device.deviceType).blockingFirst() }
                }
            }
            .take(1)
            .onEach { device ->
                x2RaceLinkDeviceState.value = device
                // Runs once, because take(1) lets only one device through.
                launchConnectionFlow()
            }
            .catch {
                // catch sits below both onEach steps, so failures in metadata loading or in
                // starting the connection flow also end up in screenState.
                Timber.e(it)
                _screenState.value = ScreenState.Error(it)
            }
            .flowOn(dispatchers.default)
            .launchIn(viewModelScope)
    }

    /**
     * findChipProduct and initUi start background work and return at once; the scan then starts,
     * and its result feeds the flow initUi is already combining.
     */
    override suspend fun doWork() {
        findChipProduct()
        initUi()
        findAndConnect(serialNumber)
    }

    override fun onErrorInWork(exc: Throwable) {
        super.onErrorInWork(exc)
        // Any failure in doWork is shown as the screen's error state.
        _screenState.value = ScreenState.Error(exc)
    }

    private fun findChipProduct() {
        launchNewJob {
            // Looks in the cached account model first; the account is fetched from the API only
            // when no chip matches.
            chipProductModel.value = prefs.accountsProductsChipsModel?.products?.firstOrNull { chip ->
                chip.chip?.codeNr == serialNumber
            }

            if (chipProductModel.value == null) {
                // If this throws, chipProductModel stays null and the second lookup does not run.
                refreshUserProducts()
                chipProductModel.value = prefs.accountsProductsChipsModel?.products?.firstOrNull { chip ->
                    chip.chip?.codeNr == serialNumber
                }
            }
        }
    }

    internal fun refreshUserProducts() {
        // Blocks the calling thread. It throws when no user id is stored or when the API yields
        // null, so callers run it in background jobs or inside runCatching.
        val account = usersAndProductsApi.getProducts(requireNotNull(prefs.userCreds?.getUserId())).blockingFirst()

        prefs.saveAccountsProductsChipsModel(account!!)
    }

    private fun initUi() {
        // Both inputs are StateFlows that start at null, so this runs once at once and again
        // whenever the account model or the scanned device changes.
        combine(
            flow = chipProductModel,
            flow2 = x2RaceLinkDeviceState
        ) { model, device ->
            typeId = device?.typeId ?: model?.type
            val chipDisplayDataModel = appSupportRepository
                .getCachedChips()
                .firstOrNull {
                    it.chipType == typeId
                }

            // findChipProduct keeps only a chip whose code matches, so this is true exactly when
            // the account holds this transponder.
            _isOwner.value = model?.chip?.codeNr == serialNumber

            val ownerInfo = device?.deviceMetaData?.ownerInfo
            val user = prefs.userCreds?.user

            // The device's owner info comes first and the logged-in user's names after it.
            // Example: with no nickname but a short name, the short name is shown.
            val name =
                ownerInfo?.nickname
                    ?: ownerInfo?.shortName
                    ?: user?.nickName
                    ?: user?.getMaskedName()

            _deviceDetailsUiState.value = DeviceDetailsUiState(
                chipDisplayDataModel?.imageFullSizeUrl(),
                serialNumber,
                device?.deviceMetaData?.productLabel ?: model?.chip?.customName,
                chipDisplayDataModel?.chipDisplayName ?: "",
                true,
                name,
                device?.isFwMismatched ?: model?.hasFwUpdate
            )

            // Recomputed on every emission, so a later account or device change can turn the flag
            // back to false.
            shouldSyncLicenseState.value = chipProductModel.value?.subscription?.subscriptionNeedsToBeSynced() == true ||
                    device?.shouldSyncSubscription() == true

            // Passed null: the dates come from the licence last read from the device, else from
            // the advertisement and the account model.
            updateLicenseUi(null)
        }.launchIn(viewModelScope)

        // Success is set before any data arrives, so the screen first shows the default states and
        // fills in as the flows emit.
        _screenState.value = ScreenState.Success(DataResult.Empty)
    }

    internal suspend fun readFwVersion(connectedScope: CoroutineScope) {
        // The receiver on the notify characteristic is opened before the command is written, so
        // the reply cannot be missed; use closes it afterwards.
        bleClient.withReceiver(
            X2Racelink.FirmwareUpdateService.READ_N,
            connectedScope
        ).use { x2DtoReceiver ->
            x2Interactor.write(
                X2Racelink.FirmwareUpdateService.WRITE_R_WNR_W,
                FwCommand.VERSION
            )
            // How await behaves when no reply comes is decided by the receiver.
            val version = x2DtoReceiver.await<FwResponse.Version>()

            // Compared against the firmware version known for this device type
            x2RaceLinkDeviceState.value?.fwMetaData?.number?.let { number ->
                fwVersionsAreMatching = areFwVersionsEqual(version, number)

                _deviceDetailsUiState.update {
                    it.copy(
                        fwUpdateAvailable = fwVersionsAreMatching == false
                    )
                }
            }
        }
    }


    /**
     * Returns null when the device gives no licence status. The caller passes that to
     * syncLicenseIfNeeded, which then writes the API licence unconditionally.
     */
    internal suspend fun readLicenseInfo(connectedScope: CoroutineScope): LicenseStatus? {
        Timber.d("Reading license")
        var licenseStatus: LicenseStatus? = null

        _licenseUiStateFlow.update {
            it.copy(
                showProgress = true
            )
        }
        bleClient.withReceiver(
            X2Racelink.LicenseService.LICENSE_N,
            connectedScope
        ).use { x2DtoReceiver ->
            x2Interactor.write(
                X2Racelink.LicenseService.LICENSE_R_WNR_W,
                LicenseCommand.LICENSE_STATUS
            )
            licenseStatus = x2DtoReceiver.awaitOrNull<LicenseStatus>()
            // A null status leaves the stored deviceLicenseStatus in place, so the UI keeps the
            // last licence the device reported.
            updateLicenseUi(licenseStatus)
        }
        _licenseUiStateFlow.update {
            it.copy(
                showProgress = false
            )
        }
        return licenseStatus
    }

    internal fun showDialog(
        productDetailsDialog: ProductDetailsDialog,
        show: Boolean = true
    ) {
        // With show = false the dialog object is kept but hidden.
        _dialogUiStateFlow.update { state ->
            state.copy(show, productDetailsDialog)
        }
    }


    internal fun startFwUpdate(device: X2RacelinkDiscoveredDevice) {
        // The same progress flow is given to the dialog and to startFwUpdateFlow, so the dialog
        // shows live progress.
        val progress = MutableStateFlow<Int?>(0)

        _dialogUiStateFlow.update { state ->
            state.copy(
                true,
                ProductDetailsDialog.FwUpdate.Updating(
                    device.deviceType,
                    x2RaceLinkDeviceState.value?.fwMetaData?.number ?: "",
                    progress
                ) {
                    // Cancelling swaps in the UpdateCanceled dialog. Its retry calls startFwUpdate
                    // again with a fresh progress flow and job.
                    fwUpdatingJob?.cancel()
                    _dialogUiStateFlow.update { state ->
                        state.copy(
                            true,
                            ProductDetailsDialog.FwUpdate.UpdateCanceled(
                                x2RaceLinkDeviceState.value?.deviceType
                            ) {
                                startFwUpdate(device)
                            }
                        )
                    }
                }
            )
        }

        // Kept in fwUpdatingJob so the dialog's cancel action can stop it.
        fwUpdatingJob = launchNewJob {
            startFwUpdateFlow(device, this@X2RaceLinkProductViewModel, progress)
        }
    }

    /**
     * Example: readLicenseInfo passes status A, which is stored. A later call from initUi with
     * null still uses A, and the advertisement or account data is used only while no status was
     * ever read.
     */
    internal fun updateLicenseUi(licenseStatus: LicenseStatus?) {
        Timber.d("updateLicenseUI")
        // The licence the device holds stands until the device reports another; its
        // advertisement may be older.
        val licenseData = licenseStatus?.also { deviceLicenseStatus = it } ?: deviceLicenseStatus

        val dates = expirationDateHelper.checkDates(
            x2RaceLinkDeviceState.value,
            chipProductModel.value,
            licenseData?.endDateLocal,
            licenseData?.isExpired()
        )

        _licenseUiStateFlow.update {
            // Unlimited licences and Go-version devices hide the licence section.
            val revocationListState = when {
                licenseData?.isUnlimited() == true -> true
                typeId?.isX2RacelinkGoVersion == true -> true
                else -> false
            }
            it.copy(
                endDate = dates.endDateFormatted,
                isSubEnded = dates.isEnded,
                shouldHide = revocationListState,
                subShouldBeSynced = shouldSyncLicenseState.value
            )
        }
    }

    /**
     * Returns true only when a licence from the gateway was written to the device and came back
     * valid.
     */
    internal suspend fun syncLicenseIfNeeded(licenseData: LicenseStatus? = null): Boolean {
        _licenseUiStateFlow.update {
            it.copy(
                showProgress = true
            )
        }

        Timber.d("Syncing license, current status:$licenseData}")

        // Unlimited licences never go to the gateway.
        if (licenseData?.isUnlimited() == true) {
            Timber.d("unlimited license, no need to sync, skipping... ")
            return false
        }

        var needsToSync = false

        val licenseRenewalResult = runCatching {
            val deviceTvc = x2RaceLinkDeviceState.value?.advData?.tvc

            // A blocking network call, so this must run off the main thread, as the connection job
            // and syncLicense do.
            val licenseFromApi = dornevikGatewayApi.getLicense(
                deviceTvc,
                serialNumber,
                serialNumber,
            ).blockingFirst()

            // Without a license status from the device the API license is always written
            val diff: Int = licenseData?.let {
                // Example: when the API end date is later than the device's, diff is positive and
                // the licence is written. Equal dates give 0 and nothing is written. A null API
                // end date also gives 0, and a missing device status gives -1.
                licenseFromApi.endDateTimeInUtc()?.compareTo(it.endDateTimeUTC()) ?: 0
            } ?: -1

            Timber.d("licenseFromApi: ${licenseFromApi.endDateTimeInUtc()}, licenseStatus: ${licenseData?.endDateTimeUTC()}")

            if (diff != 0) {
                // require throws when setLicense returns null or an invalid status; runCatching
                // turns that into the snackbar path below.
                val set = x2Interactor.setLicense(licenseFromApi)
                require(set?.isValid == true)
                needsToSync = true
                set
            } else {
                null
            }
        }

        // UI state and the snackbar callback are updated on the main dispatcher.
        withContext(dispatchers.main) {
            licenseRenewalResult
                .onSuccess { newStatus ->
                    if (needsToSync) {
                        // The status returned by the device after the write becomes the stored
                        // licence.
                        updateLicenseUi(newStatus)
                        shouldSyncLicenseState.value = false
                    }
                }
                .onFailure {
                    Timber.e(it)
                    showSnackbarMessage?.invoke(R.string.error_retry)
                }
        }

        _licenseUiStateFlow.update {
            it.copy(
                showProgress = false
            )
        }

        return needsToSync
    }

    private fun launchConnectionFlow() {
        // Runs again whenever foregroundState changes once a device exists. Background cancels the
        // connection unless shouldDelayDisconnection is set; foreground cancels any pending kill
        // and the old connection before starting a new one.
        x2RaceLinkDeviceState.filterNotNull().combine(foregroundState) { device, isAppReadyForBle ->

            if (!isAppReadyForBle) {
                killConnectionJob = launchNewJob {
                    if (!shouldDelayDisconnection) {
                        connectionJob?.cancel()
                        _isConnected.value = false
                    }
                }

                // Runs on completion or cancellation, so the delay covers only one trip out of the
                // foreground.
                killConnectionJob?.invokeOnCompletion {
                    shouldDelayDisconnection = false
                }
            } else {
                killConnectionJob?.cancel()
                Timber.d("connecting to Device $device")
                connectionJob?.cancel()
                connectionJob = launchNewJob(dispatchers.default) {
                    // Order matters: the device must be connected before the version and license
                    // are read. The GPS and battery listeners run in this job's scope, so they
                    // stop when connectionJob is cancelled.
                    // The connection stays open while this job runs; the reads start once it is
                    // connected.
                    _isConnected.value = false
                    x2Interactor.establishConnection(device, true)
                        .onEach { _isConnected.value = it is ConnectionState.Connected }
                        .launchIn(this)
                    // Suspends until a Connected state arrives. If it never comes, the reads never
                    // start, and only cancellation ends the job.
                    _isConnected.first { it }
                    _isConnected.value = true
                    readFwVersion(this)
                    // The licence just read from the device decides whether the gateway licence is
                    // written.
                    syncLicenseIfNeeded(readLicenseInfo(this))
                    listenGpsFlow(this)
                    listenBatteryFlow(this)
                }
                // Logs why the job ended: normal end, or the cancellation from backgrounding,
                // reconnecting or disconnecting.
                connectionJob?.invokeOnCompletion {
                    Timber.w("connectionJob completed, reason = $it")
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun syncLicense() {
        launchNewJob(dispatchers.default) {
            // NonCancellable lets the read and the sync finish even if the launching job is
            // cancelled; the receiver is bound to this scope.
            withContext(NonCancellable) {
                syncLicenseIfNeeded(readLicenseInfo(this))
            }
        }
    }

    private suspend fun listenGpsFlow(scope: CoroutineScope) {
        x2Interactor.readFlow(X2Racelink.DiagnosticService.GPS_SNR_N)
            .filterNotNull()
            .onEach {
                // Averages the three lowest SNR values. Example: [30, 12, 25, 40] gives 12, 25 and
                // 30, an average of 22.33, so 22 bars. An empty list averages to NaN, which toInt
                // turns into 0.
                val bars = it
                    .snrValues
                    .sorted()
                    .take(3)
                    .average()
                    .toInt()

                _gpsStateFlow.update { state ->
                    state?.copy(bars) ?: GpsSignalUiState(bars)
                }
            }.launchIn(scope)
    }

    internal suspend fun listenBatteryFlow(scope: CoroutineScope) {
        x2Interactor.readFlow(X2Racelink.DiagnosticService.HARDWARE_STATUS_N)
            .filterNotNull()
            .onEach {

                // Device type is read from the scanned device at each update, not cached.
                _batteryUiStateFlow.update { state ->
                    state.copy(
                        X2RaceLinkBatteryInfo(it.batteryLevel),
                        it.batteryIsCharging,
                        x2RaceLinkDeviceState.value?.deviceType
                    )
                }
            }.launchIn(scope)
    }


    fun disconnectDevicePrompt(onSuccess: () -> Unit) {
        // Disconnects only after the user confirms; onSuccess is called on the main dispatcher
        // afterwards.
        _dialogUiStateFlow.show(
            ProductDetailsDialog.DisconnectConfirmation(x2RaceLinkDeviceState.value?.deviceType) {

                viewModelScope.launch(dispatchers.io) {
                    connectionJob?.cancel()
                    _isConnected.value = false
                    withContext(dispatchers.main) {
                        onSuccess()
                    }
                }
            })
    }

    fun renameDevicePrompt() {
        _dialogUiStateFlow.show(
            ProductDetailsDialog.Rename(
                x2RaceLinkDeviceState.value?.deviceType,
                _deviceDetailsUiState.value.name
            ) { newName ->
                viewModelScope.launch(dispatchers.io) {
                    // The rename runs on the IO dispatcher with this view model and the new name.
                    RenameDevicePrompt(this@X2RaceLinkProductViewModel, newName)(this)
                }
            }
        )
    }

    /**
     * it is the scanned device; while none has been found, the user is asked to connect, whatever
     * the firmware state.
     */
    fun checkFwVersion() = x2RaceLinkDeviceState.value.let {
        val targetVersion = x2RaceLinkDeviceState.value?.fwMetaData?.number.orEmpty()
        // A found device whose versions were never compared (null) gets the verification-failed
        // dialog, not an update offer.
        val dialog = if (it == null)
            ProductDetailsDialog.FwUpdate.ConnectYourTransponderHint(chipProductModel.value?.dornevikDevice)
        else
            when (fwVersionsAreMatching) {
                true -> ProductDetailsDialog.FwUpdate.YouAreUpToDate(
                    x2RaceLinkDeviceState.value?.deviceType,
                    targetVersion
                )

                false -> ProductDetailsDialog.FwUpdate.UpdateAvailable(
                    it.deviceType,
                    targetVersion
                ) { startFwUpdate(it) }

                null -> ProductDetailsDialog.FwUpdate.UpdateVerificationFailed(
                    x2RaceLinkDeviceState.value?.deviceType
                )
            }
        showDialog(dialog)
    }

    /**
     * After a 2-second delay, the licence UI is recomputed whenever the connection or the sync
     * flag changes. combine also emits once at start.
     */
    private fun initUiLicenseRenewalUpdates() {
        launchNewJob {
            delay(2000)
            _isConnected.combine(shouldSyncLicenseState) { _, _ ->
                updateLicenseUi(null)
            }.launchIn(this)
        }
    }

    fun pollNewLicense() {
        // Only one poll runs at a time; a new call cancels the previous one.
        orderStatusJob?.cancel()
        orderStatusJob = viewModelScope.launch(dispatchers.io) {
            // Without a stored order id there is nothing to poll, and no dialog is shown.
            val orderId = prefs.subscriptionOrderDetails?.order_id ?: return@launch

            _dialogUiStateFlow.show(
                ProductDetailsDialog.Order.InProgress {
                    orderStatusJob?.cancel()
                }
            )

            runCatching {
                var status: SubscriptionOrderStatus? = null
                // Poll until the order leaves the created/pending states
                do {
                    val lastStatus = usersAndProductsApi.getOrderStatus(orderId).blockingFirst()
                    Timber.d("polling, last status ${lastStatus.status}")
                    status = lastStatus
                    delay(3000)
                } while (status?.status == OrderStatus.CREATED || status?.status == OrderStatus.PENDING)

                when (status?.status) {
                    OrderStatus.REJECTED -> {
                        prefs.saveSubscriptionOrderDetails(null)
                        showDialog(ProductDetailsDialog.Order.PaymentRejected)
                    }

                    OrderStatus.FULFILLED -> {
                        prefs.saveSubscriptionOrderDetails(null)
                        showDialog(ProductDetailsDialog.Order.PaymentSuccessful)
                        // The success dialog closes by itself after 2 s, unless another dialog
                        // replaced it meanwhile.
                        delay(2000)
                        if (_dialogUiStateFlow.value.dialog is ProductDetailsDialog.Order.PaymentSuccessful) {
                            _dialogUiStateFlow.dismissCurrentDialog()
                        }
                        // A connected device is synced at once. Otherwise the sync flag is raised
                        // for the UI and the account is refreshed, and a failed refresh is
                        // ignored.
                        if (_isConnected.value) {
                            syncLicense()
                        } else {
                            shouldSyncLicenseState.value = true
                            runCatching { refreshUserProducts() }
                        }
                    }

                    else -> Timber.w("ignore ${status?.status}")
                }
            }.onFailure { e ->
                Timber.e(e)
                // Cancelling from the InProgress dialog ends here without a snackbar, but the
                // dialog is still dismissed.
                if (e !is CancellationException) {
                    showSnackbarMessage?.invoke(R.string.error_retry)
                }
                if (_dialogUiStateFlow.value.dialog is ProductDetailsDialog.Order.InProgress) {
                    _dialogUiStateFlow.dismissCurrentDialog()
                }
            }
        }
    }

    /**
     * Without a connection the user is prompted to connect instead of syncing.
     */
    fun tryToSyncLicense() {
        if (!_isConnected.value) {
            showDialog(
                ProductDetailsDialog.UpdateYourSubscription(
                    chipProductModel.value?.dornevikDevice,
                    onConnectClick
                )
            )
            return
        }

        syncLicense()
    }

    fun createRenewalIntent(context: Context, onIntentCreated: (Intent) -> Unit) {
        launchNewJob {
            // The user's country decides the next screen. On failure the error is only logged, and
            // onIntentCreated is not called.
            runCatching {
                usersAndProductsApi.getUserProfile(prefs.userCreds?.getUserId()).blockingGet().postalAddress
                    ?.countryName
            }.onSuccess { csa ->
                val intent = if (!csa.isNullOrEmpty()) {
                    // If the user's country is known,
                    // proceed to subscription plans.
                    ChooseYourSubscriptionActivity.newIntent(
                        context,
                        serialNumber.toString(),
                        csa,
                        chipProductModel.value?.dornevikDevice
                    )
                } else {
                    // Else, select country first.
                    SubscriptionRenewalSelectCountryActivity.newIntent(
                        context,
                        serialNumber.toString(),
                        chipProductModel.value?.dornevikDevice
                    )
                }
                // Set before the callback so that leaving the foreground for the renewal activity
                // does not drop the connection.
                shouldDelayDisconnection = true
                onIntentCreated(intent)
            }.onFailure {
                Timber.e(it)
            }
        }
    }

    /**
     * Ownership is checked before the connection, so a non-owner sees the owner-only dialog even
     * while connected.
     */
    fun ifAllowedToOpenSettings(
        onAllowed: () -> Unit
    ) {
        if (!_isOwner.value) {
            showDialog(
                ProductDetailsDialog.X2RSettingsAreOnlyForOwner()
            )
            return
        }

        if (!_isConnected.value) {
            showDialog(
                ProductDetailsDialog.ConnectToYourDevice(
                    chipProductModel.value?.dornevikDevice,
                    onConnectClick
                )
            )
            return
        }

        onAllowed()
    }

    fun dismissCurrentDialog() {
        _dialogUiStateFlow.dismissCurrentDialog()
    }


    /**
     * Comes from the account model, so it is null when the account holds no chip for this serial
     * number.
     */
    fun getDeviceType() = chipProductModel.value?.dornevikDevice
}
