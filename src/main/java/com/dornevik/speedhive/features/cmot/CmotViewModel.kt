/*
 * Drives a Bluetooth screen flow for setting up tracks and downloading results from an X2Racelink
 * device. Setup and download clicks store a pending action in actionWhenConnected. If no link is
 * up, the device-selection dialog resolves the user's X2Racelink products from prefs, and
 * onDeviceChosen navigates and starts a scan for that serial number. The first matching scan
 * result feeds x2RaceLinkDeviceState, which is combined with the foreground flag to open a
 * connection or schedule its teardown. On Connected the pending action runs once and is reset;
 * screen, dialog and busy state are exposed as StateFlows.
 */
package com.dornevik.speedhive.features.cmot

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.discovery.mapToUiState
import com.dornevik.speedhive.activities.screens.profile.Product
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.x2racelink.DISCONNECTION_DELAY_REGULAR
import com.dornevik.speedhive.features.profile.mapToProducts
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.services.bluetooth.x2racelink.dornevikDevice
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import com.dornevik.speedhive.utils.extensions.importantSection
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class CmotViewModel(
    private val dispatchers: DispatcherProvider,
    private val rootNavigator: RootNavigator,
    private val x2RacelinkInteractor: X2RacelinkInteractor,
    private val bleClient: BleClient,
    private val supportRepository: AppSupportRepository,
    private val productRepository: IProductRepository,
    private val usersAndProductsApi: UsersAndProductsApi,
    private val prefs: Prefs,
    private val foregroundState: MutableStateFlow<Boolean>,
) : AbstractBaseViewModel<CmotScreen>(dispatchers) {

    /**
     * Scan collector started by findAndConnect; it completes once take(1) has passed the first
     * matching device.
     */
    private var bleSearchJob: Job? = null
    /**
     * Collector of establishConnection. It is cancelled and replaced on every foreground emission,
     * cancelled after a delay in background, and cancelled in onCleared.
     */
    private var connectionJob: Job? = null
    /**
     * Delayed teardown scheduled when the app leaves the foreground; cancelling it on return keeps
     * a short background trip from dropping the link.
     */
    private var killConnectionJob : Job? = null
    private val _screenState = MutableStateFlow<ScreenState<CmotScreen>>(ScreenState.None)

    private val _isBusyWriting = MutableStateFlow<BlockingProgress>(BlockingProgress.None)

    /**
     * Currently shown dialog; CmotDialog.None means no dialog, which is what dismissDialog sets.
     */
    internal val _dialogUiStateFlow = MutableStateFlow<CmotDialog>(CmotDialog.None)

    /**
     * Stays null until a scan finds a device; filterNotNull in launchConnectionFlow keeps combine
     * from emitting before then.
     */
    private val x2RaceLinkDeviceState: MutableStateFlow<X2RacelinkDiscoveredDevice?> =
        MutableStateFlow(null)
    /**
     * True only while the latest ConnectionState is Connected; any other state sets it back to
     * false.
     */
    private val _isConnected = MutableStateFlow(false)

    /**
     * Set by onDownloadClick or onSetupClick, run on the next Connected state, then reset to a
     * no-op so a reconnect does not replay it.
     */
    private var actionWhenConnected: () -> Unit = {}

    val isConnectedFlow: StateFlow<Boolean> = _isConnected.asStateFlow()

    override val screenState: StateFlow<ScreenState<CmotScreen>> = _screenState.asStateFlow()

    val bluetoothHwStateFlow = bleClient.bluetoothStateFlow().mapToUiState()

    val dialogUiStateFlow = _dialogUiStateFlow.asStateFlow()
    val isBusyWriting = _isBusyWriting.asStateFlow()

    init {
        refresh()
    }
    /**
     * After the base handling, a failure in the work cycle replaces the screen with an Error
     * state.
     */
    override fun onErrorInWork(exc: Throwable) {
        super.onErrorInWork(exc)
        _screenState.value = ScreenState.Error(exc)
    }

    override suspend fun doWork() {
        _screenState.value = ScreenState.Success(CmotScreen.Intro)
    }

    // OVERVIEW
    fun onCreateTrackClick() {

    }
    fun onHelpClick() {

    }
    /**
     * The stored action resets progress to 0 and starts the simulated download. It runs at once if
     * connected; otherwise it waits for the connection made through device selection.
     */
    fun onDownloadClick() {
        actionWhenConnected = {
            _screenState.value = ScreenState.Success(CmotScreen.DownloadResults(0))
            downloadResults()
        }
        if (_isConnected.value) actionWhenConnected() else showDialogSelectDevice()
    }
    /**
     * Keeps scan results with a non-empty MAC, of X2Racelink type and with a transponder number
     * equal to serialNumber. Each match gets transponder metadata before take(1), so only the
     * first enriched device is used.
     */
    private fun findAndConnect(serialNumber: Int) {
        bleSearchJob = bleClient.scansFlow
            .filter { it.mac.isNotEmpty() }
            .filterIsInstance<X2RacelinkDiscoveredDevice>()
            .filter { serialNumber == it.advData.transponderNumber }
            .onEach { device ->
                coroutineScope {
                    device.deviceMetaData = (
                        async {
                            // runCatching turns a failed or throwing lookup into null metadata, so
                            // the device is still used; blockingFirst blocks a thread of the
                            // default dispatcher set by flowOn.
                            runCatching {
                                with(device) {
                                    productRepository.getTransponderInfo(
                                        advData.tvc,
                                        advData.transponderNumber,
                                        advData.transponderNumber
                                    )
                                        .blockingFirst()
                                }
                            }.getOrNull()
                        }.await()
                    )
                }
            }
            .take(1)
            .onEach { device ->
                x2RaceLinkDeviceState.value = device
                launchConnectionFlow()
            }
            .catch {
                Timber.e(it)
                _screenState.value = ScreenState.Error(it)
            }
            .flowOn(dispatchers.default)
            .launchIn(viewModelScope)
    }
    /**
     * Same pattern as onDownloadClick; once connected it shows a fixed list of six placeholder
     * tracks.
     */
    fun onSetupClick() {
        actionWhenConnected = {
            _screenState.value = ScreenState.Success(
                CmotScreen.SelectTrack(
                    listOf(
                        TrackDto("Track#1"),
                        TrackDto("Track#2"),
                        TrackDto("Track#3"),
                        TrackDto("Track#4"),
                        TrackDto("Track#5"),
                        TrackDto("Track#6")
                    )
                )
            )
        }
        if (_isConnected.value) actionWhenConnected() else showDialogSelectDevice()
    }


    fun onSelectTrackClick(track: TrackDto) {
        viewModelScope.launch(dispatchers.io) {
            // A 2000 ms delay is passed as block to importantSection on _isBusyWriting. The
            // trailing lambda shows the TrackReadyPractice dialog and returns the screen to Intro.
            _isBusyWriting.importantSection(block = { delay(2000) }) {
                _dialogUiStateFlow.value = CmotDialog.TrackReadyPractice(track)
                _screenState.value = ScreenState.Success(CmotScreen.Intro)
            }

        }
    }


    fun onBluetoothClick() {
        showDialogSelectDevice()
    }

    private fun showDialogSelectDevice() {
        viewModelScope.launch(dispatchers.io) {

            // The collection stays active after its first emission, so each later emission of the
            // stored products repeats the choice below.
            prefs.accountProductsFlow.onEach { productModel ->
                val products = when (productModel) {
                    // With no stored products, this branch fetches them for the logged-in user and
                    // saves them, then returns without a dialog. requireNotNull throws "userCreds
                    // is null" when no credentials are stored.
                    null -> {
                        _screenState.value = ScreenState.Loading
                        prefs.saveAccountsProductsChipsModel(
                            usersAndProductsApi.getProducts(
                                requireNotNull(
                                    prefs.userCreds,
                                    { "userCreds is null" }).userId
                            ).blockingFirst()
                        )
                        _screenState.value = ScreenState.Success(
                            CmotScreen.Intro
                        )
                        return@onEach
                    }

                    else -> prefs.accountProductsFlow.value?.mapToProducts(supportRepository, null)
                        ?.filter { product -> product.isX2Racelink }
                }
                // Null or empty gives NoX2RacelinksFound, and exactly one device is chosen without
                // asking. With three devices, for example, SelectX2RacelinkDto lists all three.
                if (products?.isEmpty() != false) {
                    _dialogUiStateFlow.value = CmotDialog.NoX2RacelinksFound
                } else if (products.size == 1) onDeviceChosen(products.first()) else {
                    if (products.size > 1) {
                        _dialogUiStateFlow.value =
                            CmotDialog.SelectX2RacelinkDto(products)
                    }
                }


            }.launchIn(
                this
            )
        }


    }

    fun dismissDialog() {
        _dialogUiStateFlow.value = CmotDialog.None
    }

    // DOWNLOAD RESULTS
    fun downloadResults() {
        // Simulates a transfer by stepping progress from 1 to 100 with 80 ms between steps, about
        // 8 seconds in all.
        viewModelScope.launch {
            1.rangeTo(100).forEach { progress ->
                delay(80)
                _screenState.value = ScreenState.Success(
                    CmotScreen.DownloadResults(
                        progress
                    )
                )
            }
        }
    }

    /**
     * A null serial number starts no scan.
     */
    fun connectTo(serialNumber: Int?) {
        serialNumber?.let {
            findAndConnect(it)
        }
    }
    fun onViewResults() {
        // The screen is reset to Intro before navigating, so coming back shows the intro and not
        // the finished download.
        _screenState.value = ScreenState.Success(CmotScreen.Intro)
        rootNavigator.popupAndOpen(
            SpeedhiveScreen.MyResults2
        )
    }


    /**
     * Runs once per combined emission of device and foreground flag. Background schedules
     * cancellation of connectionJob after DISCONNECTION_DELAY_REGULAR. Foreground cancels any
     * pending teardown and the old connection, then starts a fresh one.
     */
    private fun launchConnectionFlow() {
        combine(
            x2RaceLinkDeviceState.filterNotNull(),
            foregroundState,
        ) { device, isForeground ->
            if (!isForeground) {
                killConnectionJob = launchNewJob {
                    delay(DISCONNECTION_DELAY_REGULAR)
                    connectionJob?.cancelAndJoin()
                }
            } else {
                killConnectionJob?.cancel()
                Timber.d("connecting to Device $device")
                connectionJob?.cancel()
                connectionJob = launchNewJob(dispatchers.default) {
                    x2RacelinkInteractor.establishConnection(device, true)
                        .onEach {
                            _isConnected.value = it is ConnectionState.Connected
                        }
                        .filterIsInstance<ConnectionState.Connected>()
                        .onEach {
                            // Waits 500 ms after Connected before running the pending action.
                            delay(500)
                            this@CmotViewModel.actionWhenConnected.invoke()
                            actionWhenConnected = {}
                            // NonCancellable lets diagnostics finish even if connectionJob is
                            // cancelled by backgrounding or by a new foreground emission.
                            withContext(NonCancellable) {
                                x2RacelinkInteractor.collectAndSendDiagnostics()
                            }
                        }
                        .launchIn(this)
                }
                // The logged reason is null on normal completion and a CancellationException when
                // the job was cancelled.
                connectionJob?.invokeOnCompletion {
                    Timber.w("connectionJob completed, reason = $it")
                }
            }
        }.launchIn(viewModelScope)

    }

    override fun onCleared() {
        Timber.d("CMot cleared")
        connectionJob?.cancel()
        super.onCleared()
    }


    fun onDeviceChosen(product: Product) {
        // A null chip or code leaves serialNumber null; the device code falls back to 0.
        val serialNumber = product.backedModel?.chip?.codeNr
        val deviceCode =
            product.backedModel?.dornevikDevice?.value ?: 0
        Timber.d("clicked $serialNumber $deviceCode")
        // With codeNr 1234 and device value 5, the route argument is
        // "?serialNumber=1234&nfcOnly=true&deviceCode=5". A null codeNr puts "serialNumber=null"
        // in the route.
        rootNavigator.open(
            SpeedhiveScreen.X2RacelinkDiscovery,
            "?serialNumber=$serialNumber&nfcOnly=true&deviceCode=$deviceCode",
            true
        )
        connectTo(serialNumber)
        dismissDialog()
    }


}
