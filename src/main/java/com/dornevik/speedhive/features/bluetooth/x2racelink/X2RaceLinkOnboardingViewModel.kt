/*
 * Runs the onboarding and registration of an X2 Racelink device. The device is found either from a
 * known serial or from an id read over NFC, after which the code scans over BLE for an
 * advertisement with that transponder number and connects to it. The registration flow then claims
 * the transponder on the gateway. Unless the device's license is unlimited, it downloads, installs
 * and checks the license, then sends diagnostics and refreshes the user's products. The state
 * shared across these steps lives in _screenState, _dialogUiStateFlow, _registerState,
 * x2RaceLinkDevice and four jobs, which cleanUp cancels and resets together. init must set
 * targetDevice before doWork runs, and registerX2RaceLinkFlow requires x2RaceLinkDevice to have
 * been set by connect or setDevice.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.withResumed
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.discovery.mapToUiState
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.dismissCurrentDialog
import com.dornevik.speedhive.activities.screens.shared.show
import com.dornevik.speedhive.activities.screens.tr2.ui.BluetoothState
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.activities.screens.x2racelink.ConfirmRegistrationDto
import com.dornevik.speedhive.activities.screens.x2racelink.OwnedByOtherException
import com.dornevik.speedhive.activities.screens.x2racelink.StepDto
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.tr2.register.RegistrationState
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.models.diagnostics.DiagnosticLog
import com.dornevik.speedhive.models.diagnostics.Diagnostics
import com.dornevik.speedhive.models.products.accounts.UserReturnModel
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.models.transponder.ClaimTransponderStatus
import com.dornevik.speedhive.nfc.NfcHandler
import com.dornevik.speedhive.nfc.NfcState
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.isX2Racelink
import com.dornevik.speedhive.services.bluetooth.x2racelink.LicenseStatus
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.utils.UxHint
import com.dornevik.speedhive.utils.doNothingHere
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import com.dornevik.speedhive.wrappers.VibratorWrapper
import java.util.Date
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.*
import timber.log.Timber

/**
 * 30000 ms is 30 seconds: after an NFC scan starts, launchHintResetJob waits this long unless a
 * successful read or cleanUp cancels it first.
 */
private const val HINT_RESET_DELAY_MS = 30000L

/**
 * A serialNumber of -1 means no serial is known; isNfcOnly decides whether an NFC read is only
 * checked against that serial or is used to start a BLE search.
 */
class X2RaceLinkOnboardingViewModel(
    private val serialNumber: Int,
    private val isNfcOnly: Boolean = false,
    deviceType: Int,
    private val dispatchers: DispatcherProvider,
    private val bleClient: BleClient,
    private val x2RacelinkInteractor: X2RacelinkInteractor,
    internal val nfcHandler: NfcHandler,
    internal val productRepository: IProductRepository,
    internal val fwRepository: IFirmwareRepository,
    private val dornevikGatewayApi: DornevikGatewayApi,
    private val appSupportRepository: AppSupportRepository,
    internal val usersAndProductsApi: UsersAndProductsApi,
    private val config: SpeedhiveConfig,
    internal val prefs: Prefs,
    private val vibratorWrapper: VibratorWrapper,
    private val networkHelper: NetworkHelper,
    private val foregroundState: MutableStateFlow<Boolean>
) : AbstractBaseViewModel<X2RacelinkOnboarding>(dispatchers) {

    /**
     * Set by connect and setDevice and cleared by cleanUp; registerX2RaceLinkFlow fails its
     * requireNotNull check while this is null.
     */
    private var x2RaceLinkDevice: X2RacelinkDiscoveredDevice? = null
    internal val _registerState = MutableStateFlow<RegistrationState?>(null)

    /**
     * Each of these four jobs is cancelled by cleanUp, so onCancel and onCleared stop any search,
     * connection, NFC scan or hint timer still running.
     */
    private var bleSearchJob: Job? = null
    private var connectionJob: Job? = null
    private var hintResetJob: Job? = null
    private var nfcScanJob: Job? = null

    /**
     * Starts as None until doWork sets either Loading or the start screen.
     */
    internal val _screenState = MutableStateFlow<ScreenState<X2RacelinkOnboarding>>(ScreenState.None)
    override val screenState = _screenState.asStateFlow()

    val registerState = _registerState.asStateFlow()

    /**
     * onStartRegistration compares these UI states against Searching, Disabled and
     * LocationDisabled to decide whether to start or stop NFC scanning.
     */
    val bleStateFlow = bleClient
        .bluetoothStateFlow()
        .mapToUiState()

    val nfcState = nfcHandler.supportStatus

    internal val _finishedRegSteps = MutableStateFlow(ArrayList<StepDto>())
    val finishedRegSteps = _finishedRegSteps.asStateFlow()

    /**
     * Passed into the X2RNfcNotSupported dialog; the default no-op keeps that dialog usable even
     * if the UI never assigns a handler.
     */
    var onHelpClick: () -> Unit = {}

    /**
     * Holds a show flag plus the dialog kind; the show and dismissCurrentDialog extensions update
     * both together.
     */
    private val _dialogUiStateFlow = MutableStateFlow(
        DialogUiState(
            show = false,
            dialog = ProductDetailsDialog.None
        )
    )

    val dialogUiStateFlow = _dialogUiStateFlow.asStateFlow()

    /**
     * A scope separate from viewModelScope, so launchNfcJob's completion handler can still launch
     * the foreground-NFC disable call when viewModelScope has been cancelled; SupervisorJob keeps
     * one failing child from cancelling the others.
     */
    private val nfcScope = CoroutineScope(
        SupervisorJob()
                + dispatchers.default + excHandler
    )

    fun dismissCurrentDialog() {
        _dialogUiStateFlow.dismissCurrentDialog()
    }

    /**
     * The default value is replaced in init from the deviceType constructor argument before any
     * work runs.
     */
    var targetDevice = DornevikDevice.X2_RACELINK_CLUB
        private set

    private fun setTargetDeviceType(deviceType: Int) {
        // Throws if deviceType maps to no DornevikDevice. doWork then also requires the type to be
        // an X2 Racelink.
        targetDevice = DornevikDevice.from(deviceType)!!
    }

    /**
     * Order matters: targetDevice must be set before launchUpdates, because doWork rejects any
     * device type that is not an X2 Racelink.
     */
    init {
        setTargetDeviceType(deviceType)
        launchUpdates()
        Timber.d(
            "init arguments: serial = $serialNumber and " +
                    "nfcOnly = $isNfcOnly"
        )
    }

    /**
     * The NFC periodic check is bound to viewModelScope, so it stops when the view model is
     * cleared.
     */
    private fun launchUpdates() {
        performLoadingJob()
        nfcHandler.runPeriodicCheckInScope(viewModelScope)
    }

    /**
     * Example: serialNumber 1234 with isNfcOnly false shows Loading and searches BLE for 1234. A
     * serialNumber of -1, or isNfcOnly true, shows the start screen instead and waits for an NFC
     * read.
     */
    override suspend fun doWork() {
        require(targetDevice.isX2Racelink()) {
            "incorrect device type"
        }

        if (serialNumber != -1 && !isNfcOnly) {
            _screenState.value = ScreenState.Loading
            findAndConnect(serialNumber)
        } else {
            _screenState.value = startScreen()
        }
    }

    /**
     * Keeps only X2 Racelink advertisements whose transponderNumber equals serial, handles the
     * first one and connects to it. If no match arrives within 10 seconds, timeout throws and
     * catch logs the error and shows the Error screen. The job is kept in bleSearchJob so cleanUp
     * can cancel the search.
     */
    internal fun findAndConnect(serial: Int) {
        TypeFilterFlow(bleClient.scansFlow)
            .filterIsInstance<X2RacelinkDiscoveredDevice>()
            .filter { it.advData.transponderNumber == serial }
            .onEach {
                // Because this onEach sits before take(1), it runs only for the first matching
                // device; coroutineScope waits for every child launched inside it before that
                // device moves on to connect.
                coroutineScope {
                    findAndConnect(it, this)
                }
            }
            .take(1)
            .onEach {
                connect(it)
            }
            .timeout(10.seconds)
            .catch {
                Timber.e(it)
                _screenState.value = ScreenState.Error(it)
            }
            .flowOn(dispatchers.default)
            .launchIn(viewModelScope)
            .let {
                bleSearchJob = it
            }
    }

    /**
     * Each offline report shows the NoInternetConnection dialog. On the first online report it
     * dismisses that dialog only if it is still the one shown, leaving any other dialog alone, and
     * then moves to NFC scanning.
     */
    fun proceedToNfcScanning() {
        //proceed IF internet is available
        networkHelper.connectedFlow
            .onEach { isConnected ->
                if (!isConnected) {
                    _dialogUiStateFlow.show(ProductDetailsDialog.NoInternetConnection)
                }
            }
            .filter { it }
            .take(1)
            .onEach {
                if (_dialogUiStateFlow.value.dialog is ProductDetailsDialog.NoInternetConnection) {
                    _dialogUiStateFlow.dismissCurrentDialog()
                }

                _screenState.value = ScreenState.Success(
                    X2RacelinkOnboarding.NfcScanning(targetDevice)
                )
            }
            .launchIn(viewModelScope)
    }

    /**
     * A device already registered never gets a connection: the dialog reports whether the user
     * owns it, together with its serial, and the screen returns to NFC scanning. Otherwise any
     * earlier connection job is cancelled first, so only one connection collector runs at a time.
     */
    internal fun connect(device: X2RacelinkDiscoveredDevice) {
        if (device.deviceMetaData?.isRegistered == true) {
            _dialogUiStateFlow.update {
                it.copy(
                    show = true,
                    dialog = ProductDetailsDialog.DeviceIsAlreadyRegistered(
                        userIsOwner = device.isMyDevice,
                        serialNumber = device.advData.transponderNumber.toString(),
                        device = device.deviceType
                    )
                )
            }

            _screenState.value = ScreenState.Success(
                X2RacelinkOnboarding.NfcScanning(targetDevice)
            )

            return
        }

        Timber.d("connecting to Device $device")
        x2RaceLinkDevice = device

        connectionJob?.cancel()
        connectionJob = viewModelScope.launch(dispatchers.default + excHandler) {
            // The cast to Connected relies on ConnectedFilterFlow passing on only Connected
            // states.
            ConnectedFilterFlow(x2RacelinkInteractor.establishConnection(device, true))
                .onEach { ConnectedReadyHandler(this@X2RaceLinkOnboardingViewModel, device)(it as ConnectionState.Connected) }
                .launchIn(this)
        }.also { job ->
            job.invokeOnCompletion {
                // The reason is null on normal completion and a CancellationException when cancel
                // was called, for example from cleanUp.
                Timber.w("connectionJob completed, reason = $it")
            }
        }
    }

    /**
     * Builds the confirmation screen. imageUrl is null when no cached chip has the device's
     * typeId, requireNotNull throws if no user is stored, and userName is empty when there is no
     * profile. The avatar URL is the avatar base URL followed by the userId.
     */
    internal fun readyForRegistration(device: X2RacelinkDiscoveredDevice) {
        val imageUrl = appSupportRepository.getCachedChips()
            .find {
                it.chipType == device.typeId
            }?.imageThumbnailUrl()

        val userReturnModel: UserReturnModel = requireNotNull(prefs.userCreds?.user)
        val profile = prefs.profileFlow.value
        val dto =
            ConfirmRegistrationDto(
                deviceNr = device.advData.transponderNumber.toString(),
                subscription = device.subscription,
                imageUrl = imageUrl,
                userName = profile?.fullName.orEmpty(),
                avatarUrl =
                config.getImageUrl(ImageType.Avatar) + userReturnModel.userId,
                userEmail = userReturnModel.email
            )

        _screenState.value = ScreenState.Success(
            X2RacelinkOnboarding.ConfirmRegistration(dto, targetDevice)
        )
    }

    fun onCancel() {
        cleanUp()
        _screenState.value = startScreen()
    }

    /**
     * Resets jobs, device and registration state but leaves the screen state alone; each caller
     * sets the next screen itself.
     */
    private fun cleanUp() {
        connectionJob?.cancel()
        bleSearchJob?.cancel()
        nfcScanJob?.cancel()
        hintResetJob?.cancel()
        x2RaceLinkDevice = null
        _registerState.value = null
    }

    /**
     * After the base handling, any failure in doWork replaces the screen with an Error state.
     */
    override fun onErrorInWork(exc: Throwable) {
        super.onErrorInWork(exc)
        _screenState.value = ScreenState.Error(exc)
    }

    /**
     * combine re-runs the transform whenever NFC support, Bluetooth state, connectivity or
     * foreground state changes. Example: NFC enabled, Bluetooth Searching, online and in the
     * foreground starts a scan once the activity is resumed. Switching Bluetooth off moves to
     * Disabled, and the running scan job is cancelled. Collection runs in the activity's
     * lifecycleScope, so it ends when the activity is destroyed.
     */
    fun onStartRegistration(
        activity: ComponentActivity
    ) {
        Timber.d("onStartRegistration")
        combine(
            flow = nfcState,
            flow2 = bleStateFlow,
            flow3 = networkHelper.connectedFlow,
            flow4 = foregroundState,
            transform = { nfcState, btState, isConnected, isResumed ->
                val needToStartNfcScan =
                    btState == BluetoothState.Searching && nfcState == NfcState.SUPPORTED_ENABLED && isConnected && isResumed

                if (nfcState == NfcState.NOT_SUPPORTED) {
                    _dialogUiStateFlow.show(ProductDetailsDialog.X2RNfcNotSupported(onHelpClick))
                } else if (needToStartNfcScan) {
                    // withResumed suspends until the lifecycle is at least RESUMED and then runs
                    // the block; startNfcScanning only launches work and returns its Job.
                    activity.lifecycle.withResumed {
                        startNfcScanning(activity)
                    }
                } else if (nfcState == NfcState.SUPPORTED_DISABLED
                    || btState == BluetoothState.Disabled
                    || btState == BluetoothState.LocationDisabled
                    || !isConnected
                ) {
                    // cancelAndJoin suspends this transform until the scan coroutine has finished,
                    // including its completion handler.
                    nfcScanJob?.cancelAndJoin()

                } else {
                    doNothingHere()
                }
            }).launchIn(activity.lifecycleScope)

        // Each non-null NFC error is passed to NfcScanStartHandler together with the activity.
        nfcHandler
            .errorFlow
            .filterNotNull()
            .onEach {
                NfcScanStartHandler(activity, this@X2RaceLinkOnboardingViewModel)(it)
            }
            .launchIn(activity.lifecycleScope)
    }

    /**
     * Waits for any previous scan to finish before launching a new one, so only one NFC scan job
     * exists at a time. The 30-second hint timer starts only when opt-out is allowed and the hint
     * is already learned.
     */
    internal fun startNfcScanning(
        activity: ComponentActivity,
    ): Job {
        return viewModelScope.launch {
            nfcScanJob?.cancelAndJoin()
            nfcScanJob = launchNfcJob(activity)
            if (isAllowedToOptOut() &&
                prefs.isUxHintLearned(UxHint.X2RaceLinkBeforeYouBeginScreen)
            ) {
                hintResetJob = launchHintResetJob()
            }
        }
    }

    /**
     * After the delay, the hint is marked unlearned and onCancel returns to startScreen, which now
     * yields BeforeYouBegin because the hint was just cleared.
     */
    private fun launchHintResetJob(): Job {
        return viewModelScope.launch(dispatchers.default) {
            delay(HINT_RESET_DELAY_MS)
            updateHintOption(false)
            onCancel()
        }
    }

    /**
     * The completion handler runs however the scan ends, whether by success, failure or
     * cancellation. It stops the hint timer and disables foreground NFC on the main dispatcher
     * through nfcScope.
     */
    private fun launchNfcJob(activity: ComponentActivity): Job {
        return viewModelScope.launch(dispatchers.default + excHandler) {
            launchNfcJobInternal(activity)
        }.also {
            it.invokeOnCompletion {
                hintResetJob?.cancel()
                Timber.d("invokeOnCompletion NFC job")

                nfcScope.launch(dispatchers.main) {
                    disableNfcInForeground(activity)
                }
            }
        }
    }

    /**
     * readWrite sends "bluetooth=on" and returns lines; the id comes from the first line
     * containing "id=", so "id=1234" gives 1234. A missing id line throws IllegalArgumentException
     * and a non-numeric value throws NumberFormatException, either of which ends the scan job.
     */
    internal suspend fun launchNfcJobInternal(activity: ComponentActivity) {
        nfcHandler.enableNFCInForeground(activity)
        val data = nfcHandler.readWrite("bluetooth=on")
        vibratorWrapper.vibrate()

        val deviceId: Int = requireNotNull(
            data.firstOrNull { it.contains("id=") }
                ?.removePrefix("id=")?.toInt()
        )

        // A successful read means the user acted in time, so the 30-second hint timer is stopped.
        hintResetJob?.cancel()

        // In NFC-only mode the read id is only compared with the expected serial, for example a
        // read of 1234 against serialNumber 1234 shows NfcScanned. Otherwise the read id starts
        // the BLE search.
        if (isNfcOnly) {
            if (deviceId == serialNumber) {
                _screenState.value = ScreenState.Success(
                    X2RacelinkOnboarding.NfcScanned(targetDevice)
                )
            } else {
                _screenState.value = ScreenState.Error(
                    WrongDevice.INSTANCE
                )
            }
        } else {
            _screenState.value = ScreenState.Loading
            findAndConnect(deviceId)
        }
    }

    /**
     * collectLatest cancels the handler for a state if the next state arrives before that handler
     * finishes. Each call starts a fresh registration run, which is all retryRegistration does.
     */
    fun onRegisterRacelink() {
        viewModelScope.launch(dispatchers.default + excHandler) {
            registerX2RaceLinkFlow()
                .collectLatest {
                    RegistrationStateHandler(this@X2RaceLinkOnboardingViewModel)(it)
                }
        }
    }

    fun retryRegistration() =
        this.onRegisterRacelink()

    /**
     * The steps are: claim the transponder, download and install the license unless it is
     * unlimited, verify it, send diagnostics, refresh products, then emit Success. Each expected
     * failure emits its own Failed state and ends the flow.
     */
    internal fun registerX2RaceLinkFlow() = flow<RegistrationState> {
        emit(RegistrationState.Loading())

        val device = requireNotNull(x2RaceLinkDevice) { "can't register if not connected" }

        // Server time is preferred; any failure there falls back to the phone clock. The chosen
        // timestamp drives both the license activity check and the diagnostics entry.
        val currentTimeStamp =
            runCatching { dornevikGatewayApi.time.blockingFirst().millis }
                .getOrNull() ?: Date().time

        val data = device.advData
        // Unlimited-license devices skip the download, install and verification, so Success then
        // carries a null licenseStatus.
        val isGoDevice = device.advData.licenseUnlimited
        val tvc = requireNotNull(data.tvc) { "tvc can't be null" }

        val serial = data.transponderNumber
        val userId = requireNotNull(prefs.userCreds?.userId) { "user Id can't be null" }

        // Any claim status other than OK is thrown as OwnedByOtherException and reported as
        // RegistrationFailed, just like a network error.
        runCatching {
            val model = dornevikGatewayApi.claimTransponder(
                tvc,
                serial,
                serial,
                userId
            ).blockingFirst()
            val result = model.status
            val success = model.status == ClaimTransponderStatus.OK
            if (!success) throw OwnedByOtherException(result)
        }.getOrElse {
            Timber.e(it)
            emit(RegistrationState.Failed.RegistrationFailed(it))
            return@flow
        }

        Timber.d("Claimed the device: $serial")
        emit(
            RegistrationState.Loading(
                R.string.registration_completed
            )
        )

        var licenseStatus: LicenseStatus? = null

        //LICENSE FILE PART
        if (isGoDevice) {
            Timber.d(
                "GO version: license is unlimited, no need to transfer and verify"
            )
        } else {

            // Failure to download the license stops registration with DownloadingLicenseFailed.
            val licenseFile = runCatching {
                dornevikGatewayApi.getLicense(
                    tvc,
                    serial,
                    serial,
                ).blockingFirst()
            }
                .getOrElse {
                    Timber.e(it)
                    emit(RegistrationState.Failed.DownloadingLicenseFailed(it))
                    return@flow
                }

            Timber.d("downloaded license file")
            emit(
                RegistrationState.Loading(
                    R.string.license_download_completed
                )
            )

            // An exception from setLicense stops registration with SetLicenseError; otherwise its
            // LicenseStatus is kept for verification and Success.
            licenseStatus =
                runCatching { x2RacelinkInteractor.setLicense(licenseFile) }
                    .getOrElse {
                        Timber.e(it)
                        emit(RegistrationState.Failed.SetLicenseError(it))
                        return@flow
                    }

            emit(
                RegistrationState.Loading(
                    R.string.subscription_synced_successfully
                )
            )

            // Validity is checked before activity, so a license that is both invalid and inactive
            // reports subscription_is_not_valid; an inactive license is judged at
            // currentTimeStamp. Any other exception becomes Unspecified.
            requireNotNull(licenseStatus).runCatching {
                if (!isValid) {
                    throw LicenseVerificationFailDetails(R.string.subscription_is_not_valid)
                }
                if (!isActive(currentTimeStamp)) {
                    throw LicenseVerificationFailDetails(R.string.subscription_is_not_active)
                }
            }.getOrElse {
                when (it) {
                    is LicenseVerificationFailDetails -> {
                        emit(
                            RegistrationState.Failed.LicenseVerificationError(
                                it.title
                            )
                        )
                    }

                    else -> {
                        emit(RegistrationState.Failed.Unspecified(it))
                    }
                }
                return@flow
            }

            Timber.d("license is valid and active")
        }

        // Diagnostics are built from the advertisement data and sent as one log entry.
        // blockingAwait throws on failure, and that error reaches the catch at the end of the
        // flow.
        val x2DiagDto = x2RacelinkInteractor
            .buildDiagnostics(
                timestamp = currentTimeStamp,
                data = data
            )

        val diagnosticsData =
            Diagnostics(userId, arrayListOf(DiagnosticLog(currentTimeStamp, x2DiagDto)))
        dornevikGatewayApi.sendDiagnostics(tvc, serial, diagnosticsData)
            .blockingAwait()

        //get updated accounts products chips
        usersAndProductsApi
            .getProducts(userId)
            .blockingFirst()
            .also {
                prefs.saveAccountsProductsChipsModel(it)
            }

        emit(
            RegistrationState.Success(licenseStatus, isGoDevice)
        )
    }.catch {
        // This catch handles any exception not already turned into a Failed state, such as a null
        // device or tvc. Since it sits before onEach, states emitted by RegistrationErrorHandler
        // also pass through RegistrationLoadingDelay.
        RegistrationErrorHandler()(this, it)
    }.onEach {
        RegistrationLoadingDelay()(it)
    }

    /**
     * Clears the product and firmware caches and cancels all jobs through cleanUp.
     */
    override fun onCleared() {
        productRepository.clearTransponderInfoCache()
        fwRepository.clearFirmwareVersionCache()
        cleanUp()
        super.onCleared()
        Timber.w("onCleared called in VM")
    }

    fun restart() {
        _screenState.value = startScreen()
    }

    /**
     * Users who have learned the hint go straight to NFC scanning; others see BeforeYouBegin
     * first.
     */
    private fun startScreen(): ScreenState.Success<X2RacelinkOnboarding> =
        if (prefs.isUxHintLearned(UxHint.X2RaceLinkBeforeYouBeginScreen))
            ScreenState.Success(
                X2RacelinkOnboarding.NfcScanning(targetDevice)
            )
        else
            ScreenState.Success(
                X2RacelinkOnboarding.BeforeYouBegin(targetDevice)
            )

    /**
     * Example: serialNumber 1234 with isNfcOnly true gives true; a serialNumber of -1 always gives
     * false.
     */
    fun isAllowedToOptOut() =
        serialNumber != -1 && isNfcOnly

    fun updateHintOption(checked: Boolean) =
        prefs.setUxHintLearned(UxHint.X2RaceLinkBeforeYouBeginScreen, checked)

    /**
     * Lets registration use a device that connect did not set, because registerX2RaceLinkFlow
     * reads only this field.
     */
    fun setDevice(device: X2RacelinkDiscoveredDevice) {
        this.x2RaceLinkDevice = device
    }
}
