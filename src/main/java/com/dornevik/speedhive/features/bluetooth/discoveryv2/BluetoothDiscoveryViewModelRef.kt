/*
 * Scans for Bluetooth devices, enriches each TR2 or X2 Racelink advertisement with transponder
 * info and firmware metadata fetched in parallel, and keeps the latest result per MAC in a
 * concurrent map. A periodic sweep in doWork drops expired entries, puts the user's own devices
 * first, maps them to UI DTOs and publishes them as screen state. Network connectivity and
 * Bluetooth errors are combined: when both are fine the caches are cleared and refresh is called,
 * otherwise an error state is published and loadingJob is cancelled. The user's transponder code
 * numbers are read from prefs when scan collection starts and used to mark own devices.
 */
package com.dornevik.speedhive.features.bluetooth.discoveryv2

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.discovery.BluetoothError
import com.dornevik.speedhive.activities.screens.discovery.DiscoveredUiElement
import com.dornevik.speedhive.activities.screens.discovery.InternetOfflineError
import com.dornevik.speedhive.activities.screens.discovery.mapToUiState
import com.dornevik.speedhive.activities.screens.discovery.toBluetoothError
import com.dornevik.speedhive.activities.screens.discovery.toConnectableDeviceUiDto
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import com.polidea.rxandroidble2.exceptions.BleScanException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.coroutineContext

/**
 * Pause between expiration sweeps in doWork; at 1000 ms an expired device leaves the list about
 * one second after it expires, at most.
 */
private const val EXPIRATION_CHECK_INTERVAL_MS = 1000L

class BluetoothDiscoveryViewModelRef(
    private val dispatcherProvider: DispatcherProvider,
    private val productRepository: IProductRepository,
    private val fwRepository: IFirmwareRepository,
    private val supportRepository: AppSupportRepository,
    private val bleClient: BleClient,
    private val networkHelper: NetworkHelper,
    private val prefs: Prefs
) : AbstractBaseViewModel<List<DiscoveredUiElement>>(dispatcherProvider) {

    // region :: Ui State
    // starts in the None state until network and bluetooth state updates arrive
    private val _screenState = MutableStateFlow<ScreenState<List<DiscoveredUiElement>>>(ScreenState.None)
    /**
     * Read-only view for the UI; only this class writes _screenState.
     */
    override val screenState: StateFlow<ScreenState<List<DiscoveredUiElement>>> = _screenState.asStateFlow()
    // endregion

    val bleStateFlow = bleClient.bluetoothStateFlow().mapToUiState()

    /**
     * Keyed by MAC, so repeated advertisements from one device replace its earlier entry instead
     * of adding another. Entries are written by the scan collector and removed by
     * checkForExpirations, which run in separate coroutines.
     */
    private val scanResults: ConcurrentHashMap<String, DiscoveredDevice> = ConcurrentHashMap()
    /**
     * Code numbers of the chips on the account, rebuilt when scan collection starts and read while
     * devices are enriched.
     */
    private var userDeviceCodeNrs = mutableListOf<Int>()

    init {
        // Reset cached results and reload when connected without a BLE error,
        // otherwise show the matching error and stop loading.
        networkHelper.connectedFlow
            .combine(bleClient.errorFlow) { isConnected, bleError ->
                if (isConnected && bleError == null) {
                    // Cleared before refresh so results and cached lookups from before the outage
                    // or error are not shown again.
                    scanResults.clear()
                    productRepository.clearTransponderInfoCache()
                    fwRepository.clearFirmwareVersionCache()

                    _screenState.value = ScreenState.None
                    refresh()
                } else {
                    // A Bluetooth error takes priority over being offline. A BleScanException gets
                    // its specific mapping, any other throwable the generic error, and no error
                    // while offline gives InternetOfflineError.
                    val error = bleError?.let {
                        // map bluetooth error to UI dto
                        if(it is BleScanException) it.toBluetoothError() else BluetoothError.generic()
                    } ?: InternetOfflineError.INSTANCE

                    _screenState.value = ScreenState.Error(error)
                    // Stops the running load job while the error is shown; the success branch
                    // calls refresh to start loading again.
                    loadingJob?.cancel()
                }
            }
            .launchIn(viewModelScope)

        // Scanning starts whatever the network state is, so scanResults can fill up even while an
        // error is shown.
        startBluetoothScanning()
    }

    override suspend fun doWork() {
        // Runs until the job is cancelled; delay also suspends cancellably, so cancelling during
        // the wait ends the loop at once.
        while (coroutineContext.isActive) {
            delay(EXPIRATION_CHECK_INTERVAL_MS)
            checkForExpirations()
        }
    }

    private fun startBluetoothScanning() {
        bleClient.scansFlow
            .onStart {
               // Runs each time the flow is collected, before the first device is handled, so
               // ownership is known before any device is enriched.
               readUserTransponders()
            }
            .filter { it.mac.isNotEmpty() }
            .mapNotNull { discoveredDevice ->
                coroutineScope {
                    when (discoveredDevice) {
                        is TR2GenericDiscoveredDevice -> {
                            val tc = discoveredDevice.advertisementData.transponderNumber
                            val tvc = discoveredDevice.advertisementData.tvc
                            val configAsync = async {
                                try {
                                    // Any failure of the lookup becomes null, so the device is
                                    // still listed without details.
                                    productRepository.getTransponderInfo(tvc, tc, tc)
                                        .blockingFirst()
                                } catch (ex: Throwable) {
                                    null
                                }
                            }

                            val fwAsync = async {
                                try {
                                    // requireNotNull throws if the advertisement has no device
                                    // type; the catch turns that into null firmware metadata.
                                    val deviceType =
                                        requireNotNull(discoveredDevice.advertisementData.deviceType)
                                    fwRepository.getFwMetadata(tc, deviceType)
                                        .blockingFirst()
                                } catch (ex: Throwable) {
                                    null
                                }
                            }

                            // The device object is changed in place after both lookups finish, and
                            // apply returns it as the emitted value.
                            discoveredDevice.apply {
                                isMyDevice = userDeviceCodeNrs.contains(tc)
                                deviceDetails = configAsync.await()
                                fwMetaData = fwAsync.await()
                            }
                        }
                        is X2RacelinkDiscoveredDevice -> {
                            val tc = discoveredDevice.advData.transponderNumber
                            val tvc = discoveredDevice.advData.tvc
                            val tInfoAsync = async {
                                try {
                                    productRepository.getTransponderInfo(tvc, tc, tc)
                                        .blockingFirst()
                                } catch (ex: Throwable) {
                                    null
                                }
                            }
                            val fwAsync = async {
                                try {
                                    val deviceType = discoveredDevice.deviceType
                                    fwRepository.getFwMetadata(tc, deviceType)
                                        .blockingFirst()
                                } catch (ex: Throwable) {
                                    null
                                }
                            }
                            // Same enrichment as the TR2 branch, but the device type comes
                            // straight from the device, and the transponder info goes into
                            // deviceMetaData.
                            discoveredDevice.apply {
                                fwMetaData = fwAsync.await()
                                deviceMetaData = tInfoAsync.await()
                                isMyDevice = userDeviceCodeNrs.contains(tc)
                            }
                        }
                        else -> null
                    }
                }
            }
            .flowOn(dispatcherProvider.io)
            .onEach {
                // A newer enriched copy for the same MAC overwrites the older one.
                scanResults[it.mac] = it
            }
            .launchIn(viewModelScope)
    }

    private fun checkForExpirations() {
        val orderedDiscoveredDevices = mutableListOf<DiscoveredDevice>()
        // The ConcurrentHashMap iterator allows remove while the scan collector keeps writing;
        // entries added during the sweep may or may not be seen.
        val iterator = scanResults.iterator()
        while (iterator.hasNext()) {
            val element = iterator.next().value
            if (element.isExpired()) {
                iterator.remove()
            } else {
                when {
                    // Own devices are inserted at index 0, so they come before all others but in
                    // reverse order among themselves: iterating A (mine), B, C (mine) gives C, A,
                    // B.
                    element.isMyDevice -> orderedDiscoveredDevices.add(0, element)
                    else -> orderedDiscoveredDevices.add(element)
                }
            }
        }
        // Only TR2 and X2 Racelink devices are mapped; support chips from the cached list are
        // passed to each DTO.
        val uiElements = orderedDiscoveredDevices.mapNotNull { device ->
            when (device) {
                is TR2GenericDiscoveredDevice -> {
                    device.toConnectableDeviceUiDto(
                        supportRepository.cachedChips
                    )
                }
                is X2RacelinkDiscoveredDevice -> {
                    device.toConnectableDeviceUiDto(
                        supportRepository.cachedChips
                    )
                }
                else -> null
            }
        }

        // Each sweep rebuilds the whole screen state from what is left in scanResults.
        _screenState.value = ScreenState.getState(uiElements)
    }

    private fun readUserTransponders() {
        userDeviceCodeNrs.clear()
        // If there is no stored model or no product list, the list stays empty; products without a
        // chip are skipped.
        val transponders = prefs.accountsProductsChipsModel?.products
            ?.mapNotNull { it.chip }
            ?.map { it.codeNr }
        transponders?.let {
            userDeviceCodeNrs.addAll(transponders)
        }
    }
}
