/*
 * Builds device setting payloads from the current settings screen state and writes them to the X2
 * RaceLink through the interactor. The private class reads model.settingsState once and converts
 * each non-null section in a fixed order: CAN filter, link-lost timeout, CAN timing, CAN IDs,
 * repeat IDs, repeat intervals, broadcast IDs, then flags. It suspends on each write before
 * starting the next. saveChangesWork is the entry point, and each run ends by requesting
 * diagnostics.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.services.bluetooth.x2racelink.CanBroadcastIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanFilterSettings
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatInterval
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTiming
import com.dornevik.speedhive.services.bluetooth.x2racelink.Flag
import com.dornevik.speedhive.services.bluetooth.x2racelink.LinkLostTimeout
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2Racelink
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import kotlin.text.HexFormat
import kotlin.text.hexToShort

private class X2RaceLinkProductSettingsViewModelSaveChanges(private val model: X2RaceLinkProductSettingsViewModel) {
    suspend operator fun invoke() {
        val state = model.settingsState
        val canFilterModel = state.canFilterSettings
        // Each editable section is converted to its device payload and written only when present.
        val settings = canFilterModel?.let {
            // Each hex text field is parsed into a signed Short and then reinterpreted as a
            // UShort, so "FFFF" becomes -1 and then 65535. Text that is not valid hex makes
            // hexToShort throw, which leaves invoke before any write has happened.
            CanFilterSettings(
                null,
                filter0Id = it.filter0Id.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter0Mask = it.filter0Mask.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter1Id = it.filter1Id.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter1Mask = it.filter1Mask.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
            )
        }
        // Writes run one after another, so if this write throws, none of the later sections are
        // written.
        if (settings != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_FILTER_R_WNR_W, settings)

        val linkLostModel = state.linkLostTimeout
        // Reads the state flow's value as it stands at this moment, so the payload is a snapshot
        // taken at save time.
        val linkLostTimeout = linkLostModel?.let { LinkLostTimeout(null, it.mutableStateFlow.value) }
        if (linkLostTimeout != null) model.x2Interactor.write(X2Racelink.SettingsService.LINK_LOST_TIMEOUT_R_WNR_W, linkLostTimeout)

        val canTiming = state.canTiming?.let { canTimingModel -> CanTiming(null, canTimingModel.baudRate.value) }
        if (canTiming != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_TIMING_R_WNR_W, canTiming)

        val canIds = state.canIds?.let { canIdsModel ->
            with(canIdsModel) {
                CanIds(
                    null,
                    status = status.toCanId(),
                    version = version.toCanId(),
                    location = location.toCanId(),
                    time = time.toCanId(),
                    locationExt = locationExt.toCanId(),
                    flag = flag.toCanId(),
                    flagConfirm = flagConfirm.toCanId(),
                    geoTrigger = geoTrigger.toCanId(),
                )
            }
        }
        if (canIds != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_IDS_R_WNR_W, canIds)

        val canRepeatModel = state.canRepeat
        val canRepeatIds = canRepeatModel?.let {
            CanRepeatIds(
                null,
                id0 = it.canId0.toCanId(),
                id1 = it.canId1.toCanId(),
                id2 = it.canId2.toCanId(),
                id3 = it.canId3.toCanId(),
            )
        }
        if (canRepeatIds != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_REPEAT_IDS_R_WNR_W, canRepeatIds)

        // Repeat intervals come from the same canRepeat section as the repeat IDs above but go out
        // as a separate write. A present section therefore produces two writes, IDs first.
        val canRepeatIntervalSource = state.canRepeat
        val canRepeatInterval = canRepeatIntervalSource?.let {
            with(it) {
                CanRepeatInterval(
                    null,
                    canRepeatId0 = canId0.interval.toUByte(),
                    canRepeatId1 = canId1.interval.toUByte(),
                    canRepeatId2 = canId2.interval.toUByte(),
                    canRepeatId3 = canId3.interval.toUByte(),
                )
            }
        }
        if (canRepeatInterval != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_REPEAT_INTERVAL_R_WNR_W, canRepeatInterval)

        val canBroadcastModel = state.canBroadcast
        val canBroadcastIds = canBroadcastModel?.let {
            CanBroadcastIds(
                null,
                id0 = it.canId0.toCanId(),
                id1 = it.canId1.toCanId(),
                id2 = it.canId2.toCanId(),
                id3 = it.canId3.toCanId(),
                id4 = it.canId4.toCanId(),
                id5 = it.canId5.toCanId(),
                id6 = it.canId6.toCanId(),
                id7 = it.canId7.toCanId(),
            )
        }
        if (canBroadcastIds != null) model.x2Interactor.write(X2Racelink.SettingsService.CAN_BROADCAST_IDS_R_WNR_W, canBroadcastIds)
        // The termination flag is set on the shared settingsFlags object before that object is
        // written on the next line. If settingsFlags is null, the resistor choice is dropped.
        // Flags are still written when canEndResistor is absent.
        state.canEndResistor?.let { model.settingsFlags?.setFlag(Flag.FLAG_CAN_TERMINATION, it.enabledFlow.value) }
        model.settingsFlags?.let { model.x2Interactor.write(X2Racelink.SettingsService.FLAGS_R_WNR_W, it) }
        // Runs on every save, whichever sections were present, and only after all preceding writes
        // have returned.
        model.x2Interactor.collectAndSendDiagnostics()
    }
}

/**
 * A new instance is made on each call, so no state carries over between saves.
 */
internal suspend fun saveChangesWork(model: X2RaceLinkProductSettingsViewModel) =
    X2RaceLinkProductSettingsViewModelSaveChanges(model)()
