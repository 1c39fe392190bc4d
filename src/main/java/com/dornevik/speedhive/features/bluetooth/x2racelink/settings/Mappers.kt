/*
 * Converts between device settings DTOs and their editable counterparts in both directions.
 * toEditableDto picks a branch by the reified target type, casts the receiver to the matching
 * device DTO and wraps each value in Editable, EditableChecked or a new MutableStateFlow.
 * toWritableDto reverses this: it reads the current flow values, parses hex text back into UShort
 * ids and builds device DTOs. Both return null for a null receiver or an unhandled target type,
 * and a receiver of the wrong concrete type fails its cast.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.services.bluetooth.x2racelink.CanBroadcastIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanFilterSettings
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanId
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatIds
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanRepeatInterval
import com.dornevik.speedhive.services.bluetooth.x2racelink.CanTiming
import com.dornevik.speedhive.services.bluetooth.x2racelink.Flag
import com.dornevik.speedhive.services.bluetooth.x2racelink.LinkLostTimeout
import com.dornevik.speedhive.services.bluetooth.x2racelink.SettingsFlags
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDto

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The upper bound 65535 is the largest UShort value, so any UShort value passed in fits the range.
 */
fun UShort.toEditableHexInput() = Editable(
    this,
    "0",
    65535
)

// 2047 is the largest 11-bit CAN identifier
fun CanId.toEditableChecked() = EditableChecked(
    MutableStateFlow(enabled),
    value,
    "0",
    2047
)

/**
 * Parses the current text as hex into a Short and reinterprets its bits as UShort, so "07FF" gives
 * 2047 and "FFFF" gives -1 and then 65535. Text that is not hex makes hexToShort throw. The
 * checked state becomes the enabled flag.
 */
fun EditableChecked.toCanId() = CanId(
    valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
    checkedFlow.value
)


/**
 * The lambda clamps an interval into 0..maxInterval, so with maxInterval 255 an input of 300
 * becomes 255 and -5 becomes 0. speedRegister is widened to Int.
 */
fun createEditableStepper(
    canId: CanId,
    speedRegister: UByte,
    maxInterval: Int,
) = EditableStepper(
    speedRegister.toInt(),
    MutableStateFlow(canId.enabled),
    canId.value,
    "0",
    2047,
    { interval -> interval.coerceIn(0, maxInterval) }
)

@Suppress("CyclomaticComplexMethod")
inline fun <reified T : EditableDto> X2RacelinkDto?.toEditableDto(): T? {
    this ?: return null
    // T is reified, so the branch is chosen from the requested editable type. Each branch casts
    // the receiver to the device DTO it expects and throws ClassCastException if the caller pairs
    // them wrongly.
    return when (T::class) {
        CanFilterSettingsEditableDto::class -> {
            this as CanFilterSettings
            CanFilterSettingsEditableDto(
                filter0Id = filter0Id.toEditableHexInput(),
                filter0Mask = filter0Mask.toEditableHexInput(),
                filter1Id = filter1Id.toEditableHexInput(),
                filter1Mask = filter1Mask.toEditableHexInput(),
            ) as T
        }
        LinkLostTimeoutEditableDto::class -> {
            this as LinkLostTimeout
            // Each call wraps the value in a new MutableStateFlow, so separate calls share no
            // editable state.
            LinkLostTimeoutEditableDto(mutableStateFlow = MutableStateFlow(timeoutMs)) as T
        }
        CanTimingEditableDto::class -> {
            this as CanTiming
            CanTimingEditableDto(baudRate = MutableStateFlow(timingRegister)) as T
        }
        CanIdsEditableDto::class -> {
            this as CanIds
            CanIdsEditableDto(
                status = status.toEditableChecked(),
                version = version.toEditableChecked(),
                location = location.toEditableChecked(),
                time = time.toEditableChecked(),
                locationExt = locationExt.toEditableChecked(),
                flag = flag.toEditableChecked(),
                flagConfirm = flagConfirm.toEditableChecked(),
                geoTrigger = geoTrigger.toEditableChecked(),
            ) as T
        }
        CanBroadcastEditableDto::class -> {
            this as CanBroadcastIds
            CanBroadcastEditableDto(
                canId0 = id0.toEditableChecked(),
                canId1 = id1.toEditableChecked(),
                canId2 = id2.toEditableChecked(),
                canId3 = id3.toEditableChecked(),
                canId4 = id4.toEditableChecked(),
                canId5 = id5.toEditableChecked(),
                canId6 = id6.toEditableChecked(),
                canId7 = id7.toEditableChecked(),
            ) as T
        }
        CanEndResistorEditableDto::class -> {
            this as SettingsFlags
            // The switch state is read from the settings flags through isFlagEnabled with
            // FLAG_CAN_TERMINATION.
            CanEndResistorEditableDto(
                MutableStateFlow(isFlagEnabled(Flag.FLAG_CAN_TERMINATION))
            ) as T
        }

        else -> null
    }
}

@Suppress("CyclomaticComplexMethod")
inline fun <reified T : X2RacelinkDto> EditableDto?.toWritableDto(): T? {
    this ?: return null
    // The branch is chosen by the reified target device type. The receiver cast throws if the
    // receiver is not the editable type that branch expects.
    return when (T::class) {

        CanFilterSettings::class -> {
            this as CanFilterSettingsEditableDto
            // Each filter field is parsed from hex text and reinterpreted as UShort in the same
            // way as toCanId, so malformed text throws here instead of yielding a default.
            CanFilterSettings(
                null,
                filter0Id = filter0Id.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter0Mask = filter0Mask.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter1Id = filter1Id.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
                filter1Mask = filter1Mask.valueFlow.value.hexToShort(HexFormat.Default).toUShort(),
            ) as T
        }

        LinkLostTimeout::class -> {
            this as LinkLostTimeoutEditableDto
            LinkLostTimeout(
                null,
                mutableStateFlow.value
            ) as T
        }

        CanTiming::class -> {
            this as CanTimingEditableDto
            CanTiming(
                null,
                timingRegister = baudRate.value
            ) as T
        }

        CanIds::class -> {
            this as CanIdsEditableDto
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
            ) as T
        }

        // CanRepeatIds and CanRepeatInterval are both built from the same CanRepeatEditableDto.
        // This branch takes only the four ids and their enabled flags.
        CanRepeatIds::class -> {
            this as CanRepeatEditableDto
            CanRepeatIds(
                null,
                canId0.toCanId(),
                canId1.toCanId(),
                canId2.toCanId(),
                canId3.toCanId(),
            ) as T
        }

        CanRepeatInterval::class -> {
            this as CanRepeatEditableDto
            // toUByte keeps only the low 8 bits, so an interval of 300 becomes 44, while values
            // within 0..255 pass unchanged.
            CanRepeatInterval(
                null,
                canId0.interval.toUByte(),
                canId1.interval.toUByte(),
                canId2.interval.toUByte(),
                canId3.interval.toUByte(),
            ) as T
        }

        CanBroadcastIds::class -> {
            this as CanBroadcastEditableDto
            CanBroadcastIds(
                null,
                id0 = canId0.toCanId(),
                id1 = canId1.toCanId(),
                id2 = canId2.toCanId(),
                id3 = canId3.toCanId(),
                id4 = canId4.toCanId(),
                id5 = canId5.toCanId(),
                id6 = canId6.toCanId(),
                id7 = canId7.toCanId(),
            ) as T
        }

        else -> null
    }
}
