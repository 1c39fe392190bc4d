/*
 * View model for the settings screen of an X2 Racelink device, keyed by a numeric device id. It
 * watches the BLE connection and calls refresh() on every Connected state; its doWork hook reads
 * the device settings into one shared settingsState and publishes it as a screen state. The club
 * variant reads CAN filter, timing, ids, broadcast, flags and repeat settings, while the GPS
 * variant reads only the link-lost timeout. Saving and resetting to defaults run on the IO
 * dispatcher through saveChangesWork and resetSettingsToDefaults, which are handed this view
 * model.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import androidx.lifecycle.viewModelScope

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog
import com.dornevik.speedhive.activities.screens.shared.dismissCurrentDialog
import com.dornevik.speedhive.activities.screens.tr2.ui.DialogUiState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.ConnectionState
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanBroadcastIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanFilterSettings
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatInterval
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTiming
import com.dornevik.speedhive.services.bluetooth.x2racelink.LinkLostTimeout
import com.dornevik.speedhive.services.bluetooth.x2racelink.SettingsFlags
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.utils.safeLet
import com.dornevik.speedhive.utils.extensions.BlockingProgress
import com.dornevik.speedhive.utils.extensions.importantSection
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class X2RaceLinkProductSettingsViewModel(
    deviceId: Int,
    private val dispatchers: DispatcherProvider,
    private val bleClient: BleClient,
    internal val x2Interactor: X2RacelinkInteractor,
    private val rootNavigator: RootNavigator
) : AbstractBaseViewModel<X2RaceLinkProductSettingsState>(dispatchers) {

    /**
     * Null when DornevikDevice.from finds no match for deviceId; readSettings then takes its else
     * branch, logs a warning and still publishes Success.
     */
    private val device: DornevikDevice? = DornevikDevice.from(deviceId)

    private val _connected = MutableStateFlow(false)

    /**
     * Progress of a save, driven by importantSection in saveChanges and exposed read-only as
     * isBusyWritingFlow.
     */
    internal val _isBusyWriting = MutableStateFlow<BlockingProgress>(BlockingProgress.None)

    private val _screenState = MutableStateFlow<ScreenState<X2RaceLinkProductSettingsState>>(ScreenState.None)

    /**
     * Starts hidden with no dialog; resetToDefaults fills it and dismissCurrentDialog clears it.
     */
    private val _dialogUiStateFlow = MutableStateFlow(DialogUiState(false, ProductDetailsDialog.None))

    /**
     * A single instance mutated by each read and wrapped in every Success, so fields a device
     * variant does not read keep whatever they held before.
     */
    internal val settingsState = X2RaceLinkProductSettingsState()

    override val screenState: StateFlow<ScreenState<X2RaceLinkProductSettingsState>> = _screenState.asStateFlow()

    val connectedFlow = _connected.asStateFlow()

    val isBusyWritingFlow = _isBusyWriting.asStateFlow()

    val dialogUiStateFlow = _dialogUiStateFlow.asStateFlow()

    /**
     * Kept as read, besides its editable form in canEndResistor; stays null until a club-variant
     * read assigns it.
     */
    internal var settingsFlags: SettingsFlags? = null

    init {
        launchUpdates()
    }

    internal suspend fun readSettings() {

        // Loading is published before any read, so the UI shows progress for the whole sequence of
        // suspending reads.
        _screenState.value = ScreenState.Loading

        when (device) {

            DornevikDevice.X2_RACELINK_CLUB -> {

                // Reads run one after another in this order, each awaited before the next starts.
                settingsState.canFilterSettings = x2Interactor.read<CanFilterSettings>(X2Racelink.SettingsService.CAN_FILTER_R_WNR_W).toEditableDto()

                settingsState.linkLostTimeout = x2Interactor.read<LinkLostTimeout>(X2Racelink.SettingsService.LINK_LOST_TIMEOUT_R_WNR_W).toEditableDto()

                settingsState.canTiming = x2Interactor.read<CanTiming>(X2Racelink.SettingsService.CAN_TIMING_R_WNR_W).toEditableDto()

                settingsState.canIds = x2Interactor.read<CanIds>(X2Racelink.SettingsService.CAN_IDS_R_WNR_W).toEditableDto()

                settingsState.canBroadcast = x2Interactor.read<CanBroadcastIds>(X2Racelink.SettingsService.CAN_BROADCAST_IDS_R_WNR_W).toEditableDto()

                settingsFlags = x2Interactor.read<SettingsFlags>(X2Racelink.SettingsService.FLAGS_R_WNR_W)

                // The CAN end-resistor setting is derived from the flags just read rather than
                // from a read of its own.
                settingsState.canEndResistor = settingsFlags.toEditableDto()

                // Repeat settings are only set when both ids and intervals were read
                safeLet(
                    x2Interactor.read<CanRepeatIds>(X2Racelink.SettingsService.CAN_REPEAT_IDS_R_WNR_W),
                    x2Interactor.read<CanRepeatInterval>(X2Racelink.SettingsService.CAN_REPEAT_INTERVAL_R_WNR_W)
                ) { id, interval ->
                    settingsState.canRepeat = CanRepeatEditableDto(
                        createEditableStepper(id.id0, interval.canRepeatId0, 255),
                        createEditableStepper(id.id1, interval.canRepeatId1, 255),
                        createEditableStepper(id.id2, interval.canRepeatId2, 255),
                        createEditableStepper(id.id3, interval.canRepeatId3, 255)
                    )
                }

            }

            DornevikDevice.X2_RACELINK_GPS -> {

                // The GPS variant exposes only the link-lost timeout; every other settingsState
                // field is left as it was.
                settingsState.linkLostTimeout = x2Interactor.read<LinkLostTimeout>(X2Racelink.SettingsService.LINK_LOST_TIMEOUT_R_WNR_W).toEditableDto()

            }

            else -> {
                Timber.w("Unsupported device $device")
            }
        }

        // Reached for supported and unsupported devices alike, so an unknown device shows a
        // Success state with unchanged settings.
        _screenState.value = ScreenState.Success(settingsState)
    }

    private fun launchUpdates() {

        // The first onEach mirrors every connection state, so a disconnect sets connected to
        // false; only Connected states pass the filter, so each (re)connection triggers a refresh.
        // flowOn moves these upstream steps to the default dispatcher.
        bleClient.connectionFlow
            .onEach { _connected.value = it == ConnectionState.Connected }
            .filterIsInstance<ConnectionState.Connected>()
            .onEach { refresh() }
            .flowOn(dispatchers.default)
            .launchIn(viewModelScope)
    }

    /**
     * Work hook of the base class; here it consists only of reading settings.
     */
    override suspend fun doWork() {

        readSettings()
    }

    fun saveChanges() {

        viewModelScope.launch(dispatchers.io) {

            // Wraps the save in a blocking section labelled with the saving and saved strings, and
            // passes popping the navigator as the final callback.
            _isBusyWriting.importantSection(R.string.saving, R.string.saved, { saveChangesWork(this@X2RaceLinkProductSettingsViewModel) }) { rootNavigator.popupOnly() }
        }
    }

    override fun onErrorInWork(exc: Throwable) {

        Timber.e(exc)

        // Replaces any current screen state, including Loading, with the error.
        _screenState.value = ScreenState.Error(exc)
    }

    fun resetToDefaults() {

        // Only shows a confirmation dialog; the reset runs later, when the dialog invokes its
        // callback, and then on the IO dispatcher.
        _dialogUiStateFlow.update {

            it.copy(true, ProductDetailsDialog.X2RSettingsResetToDefaultsConfirmation {

                viewModelScope.launch(dispatchers.io) {

                    resetSettingsToDefaults(this@X2RaceLinkProductSettingsViewModel)
                }
            })
        }
    }

    fun dismissCurrentDialog() {

        _dialogUiStateFlow.dismissCurrentDialog()
    }
}
