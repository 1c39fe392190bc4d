/*
 * Converts between the device's raw byte payloads and its DTO classes. mapResponse picks a parser
 * from the requested KClass and reads fixed offsets through ValueInterpreter, which reads
 * multi-byte fields little-endian. createPayload takes the same KClass and a model and builds the
 * bytes to send, and its branches write fields in the same order as the matching read branches.
 * The CanId and antenna helpers are shared by both directions. A class with no branch makes either
 * function throw IllegalStateException.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.utils.bytes.setBit
import com.dornevik.speedhive.utils.nordicutils.hasBitCleared
import com.dornevik.speedhive.utils.nordicutils.hasBitSet
import com.dornevik.speedhive.utils.nordicutils.toByteArray
import com.polidea.rxandroidble2.helpers.ValueInterpreter
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT16
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT32
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT8
import java.nio.ByteOrder
import kotlin.reflect.KClass

/**
 * These codes are compared with byte 0 after toByte(), so the error code -1 matches a first byte
 * of 0xFF.
 */
const val LICENSE_RESPONSE_ERROR_CODE : Int = -1
const val LICENSE_RESPONSE_CMD_LICENSE_SET_DATA_CODE = 0x01
const val LICENSE_RESPONSE_CMD_LICENSE_INFO = 0x02

private const val LOG_MAPPING = false

/**
 * The final cast to T is unchecked, so if the caller's T does not match kClass, the
 * ClassCastException surfaces where the result is used, not inside this function.
 */
fun <T : X2RacelinkDto> mapResponse(kClass: KClass<out X2RacelinkDto>, byteArray: ByteArray): T {
    val mappedDto = when {
        kClass == GpsSnr::class -> {
            // Byte.toShort() keeps the sign, so bytes above 0x7F come out negative; e.g. 0xC8
            // becomes -56.
            val snr = byteArray.map {
                it.toShort()
            }.toList()

            GpsSnr(byteArray = byteArray, snrValues = snr)
        }

        kClass == SettingsFlags::class -> {
            val settings = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 0)
            SettingsFlags(
                bs = byteArray,
                flags = settings
            )
        }

        kClass == HardwareStatus::class -> {
            // Layout: byte 0 holds the hardware flags (bits 0-3: GPS, accelerometer, CAN
            // peripheral, external flash), bytes 4-5 the battery capacity, byte 6 the battery and
            // byte 7 the antennas.
            val batteryCapacity = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 4)

            val battery = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 6)
            val batteryPercentage = battery and 0x7f
            val isCharging = battery.hasBitSet(7)

            val hardwareFlags = byteArray[0]
            val hasGps = hardwareFlags.hasBitSet(0)
            val hasAcc = hardwareFlags.hasBitSet(1)
            val hasCanPeriph = hardwareFlags.hasBitSet(2)
            val hasExternalFlash = hardwareFlags.hasBitSet(3)

            val antenna = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 7)
            // The antenna byte packs the RF setting in bits 0-1 and the GPS setting in bits 2-3;
            // e.g. 0x09 gives rf 1 and gps 2. A value with no matching AntennaConfig makes
            // antennaConfigFromValue throw.
            val rfAntenna = antenna and 3
            val gpsAntenna = (antenna shr 2) and 3

            val rfAntennaConfiguration = antennaConfigFromValue(rfAntenna.toUByte())
            val gpsAntennaConfiguration = antennaConfigFromValue(gpsAntenna.toUByte())

            HardwareStatus(
                byteArray = byteArray,
                batteryCapacity = batteryCapacity,
                hasGps = hasGps,
                hasAcc = hasAcc,
                hasCanPeriph = hasCanPeriph,
                hasExternalFlash = hasExternalFlash,
                batteryLevel = batteryPercentage,
                batteryIsCharging = isCharging,
                rfAntenna = rfAntennaConfiguration,
                gpsAntenna = gpsAntennaConfiguration
            )
        }

        // Eight two-byte ids sit at even offsets 0 to 14, so the payload must hold at least 16
        // bytes. copyOf keeps the DTO's bytes separate from the caller's array.
        kClass == CanIds::class -> {
            CanIds(
                value = byteArray.copyOf(),
                status = byteArray.toCanId(0),
                version = byteArray.toCanId(2),
                location = byteArray.toCanId(4),
                time = byteArray.toCanId(6),
                locationExt = byteArray.toCanId(8),
                flag = byteArray.toCanId(10),
                flagConfirm = byteArray.toCanId(12),
                geoTrigger = byteArray.toCanId(14)
            )
        }

        kClass == LicenseResponse::class -> {
            // Byte 0 selects the response kind: 0xFF is an error, 0x01 confirms set-data, 0x02
            // carries license info, and anything else throws.
            when (val errorCode = byteArray[0]) {
                LICENSE_RESPONSE_ERROR_CODE.toByte() ->
                    LicenseResponse.error(byteArray)

                LICENSE_RESPONSE_CMD_LICENSE_SET_DATA_CODE.toByte() ->
                    LicenseResponse.success(byteArray)

                LICENSE_RESPONSE_CMD_LICENSE_INFO.toByte() -> {
                    // Info layout: start day (since 2000) as uint16 at byte 1, duration in days as
                    // uint16 at byte 3, and a valid flag at byte 5 that counts only when exactly 1.
                    val startDateFrom2000 = ValueInterpreter.getIntValue(byteArray, 18, 1)
                    val durationDays = ValueInterpreter.getIntValue(byteArray, 18, 3)
                    val isValid = byteArray[5] == 1.toByte()

                    LicenseStatus(
                        byteArray = byteArray,
                        startDateFrom2000 = startDateFrom2000,
                        durationDays = durationDays,
                        isValid = isValid
                    )
                }

                else -> throw IllegalArgumentException("unknown response in license: $errorCode")
            }
        }

        kClass == CanFilterSettings::class -> {
            // Two id and mask pairs are read as uint16 values at offsets 0, 2, 4 and 6, in the
            // order that createPayload writes them back.
            CanFilterSettings(
                value = byteArray,
                filter0Id = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 0).toUShort(),
                filter0Mask = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 2).toUShort(),
                filter1Id = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 4).toUShort(),
                filter1Mask = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT16, 6).toUShort()
            )
        }

        kClass == LinkLostTimeout::class -> {
            LinkLostTimeout(
                byteArray,
                ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 0)
            )
        }

        kClass == CanRepeatInterval::class -> {
            CanRepeatInterval(
                value = byteArray,
                ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 0).toUByte(),
                ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 1).toUByte(),
                ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 2).toUByte(),
                ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 3).toUByte(),
            )
        }

        kClass == CanTiming::class -> {
            CanTiming(
                value = byteArray,
                timingRegister = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT32, 0).toUInt().let {
                    // Unlike antenna values, an unknown timing register does not throw and maps to
                    // CanTimingValue.Undefined.
                    CanTimingValue.values().firstOrNull { entry -> entry.value.toUInt() == it }
                        ?: CanTimingValue.Undefined
                }
            )
        }

        kClass == CanBroadcastIds::class -> {
            CanBroadcastIds(
                value = byteArray.copyOf(),
                id0 = byteArray.toCanId(0),
                id1 = byteArray.toCanId(2),
                id2 = byteArray.toCanId(4),
                id3 = byteArray.toCanId(6),
                id4 = byteArray.toCanId(8),
                id5 = byteArray.toCanId(10),
                id6 = byteArray.toCanId(12),
                id7 = byteArray.toCanId(14)
            )
        }

        kClass == CanRepeatIds::class -> {
            CanRepeatIds(
                value = byteArray.copyOf(),
                id0 = byteArray.toCanId(0),
                id1 = byteArray.toCanId(2),
                id2 = byteArray.toCanId(4),
                id3 = byteArray.toCanId(6)
            )
        }

        // In this payload the GPS setting is the whole of byte 0 and the RF setting the whole of
        // byte 1, unlike the packed bit fields in HardwareStatus.
        kClass == Antenna::class -> {
            Antenna(
                value = byteArray,
                gps = byteArray.toAntennaConfig(0),
                rf = byteArray.toAntennaConfig(1),
            )
        }

        kClass == FwResponse::class -> {
            FwResponse.parse(byteArray)
        }

        kClass == FccParams::class -> {
            // Byte 0 holds the flags (bit 1 means fixed channel mode, bit 3 compliant mode) and
            // byte 1 the channel, as FccParams.payload writes them.
            val flags = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 0)
            val channel = ValueInterpreter.getIntValue(byteArray, FORMAT_UINT8, 1)
            FccParams(
                byteArray = byteArray,
                fixedChannelMode = flags.hasBitSet(1),
                compliantMode = flags.hasBitSet(3),
                channel = channel.toUByte()
            )
        }

        else -> throw IllegalStateException("not yet ready")
    }

    return mappedDto as T
}

/**
 * Reads a uint16 at index and keeps its low 11 bits as the id. The enabled flag comes from bit 7
 * of the following byte, which is bit 15 of the value. For example, bytes 0x23 0x81 give 0x8123,
 * so the id is 0x123 = 291 and it is disabled.
 */
fun ByteArray.toCanId(index: Int): CanId {
    // bit 7 of the high byte is cleared while the id is enabled
    val isEnabled = this[index + 1].hasBitCleared(7)
    return CanId(
        value = (ValueInterpreter.getIntValue(this, FORMAT_UINT16, index) and 0b11111111111).toUShort(),
        enabled = isEnabled
    )
}

/**
 * Mirrors toCanId by writing value little-endian and then setting bit 7 of byte 1 when the id is
 * disabled, so CanId(291, disabled) gives 0x23 0x81 back.
 */
fun CanId.toByteArray() =
    value.toByteArray(ByteOrder.LITTLE_ENDIAN).apply {
        this[1] = this[1].setBit(7, !enabled)
    }

fun SettingsFlags.toByteArray() =
    flags.toByteArray(ByteOrder.LITTLE_ENDIAN)

private fun ByteArray.toAntennaConfig(index: Int): AntennaConfig {
    return ValueInterpreter.getIntValue(this, FORMAT_UINT8, index).toUByte().let {
        antennaConfigFromValue(it)
    }
}

/**
 * Returns the first entry whose value equals the byte. If none matches, the
 * IllegalArgumentException propagates out of mapResponse.
 */
private fun antennaConfigFromValue(it: UByte) = AntennaConfig.entries.firstOrNull { entry ->
    entry.value.toUByte() == it
} ?: throw IllegalArgumentException("failed to match antenna status")

private fun AntennaConfig.toByteArray() = value.toByteArray()

/**
 * kClass selects the branch and the model is then cast to that type, so a mismatched model throws
 * ClassCastException. Read-only types such as GpsSnr or HardwareStatus reach the else branch.
 */
fun <T : X2RacelinkDto> createPayload(
    kClass: KClass<out X2RacelinkDto>,
    model: T
): ByteArray {
    return when {
        kClass == CanFilterSettings::class -> {
            model as CanFilterSettings
            model.filter0Id.toByteArray(ByteOrder.LITTLE_ENDIAN) +
                    model.filter0Mask.toByteArray(ByteOrder.LITTLE_ENDIAN) +
                    model.filter1Id.toByteArray(ByteOrder.LITTLE_ENDIAN) +
                    model.filter1Mask.toByteArray(ByteOrder.LITTLE_ENDIAN)
        }

        kClass == CanIds::class -> {
            model as CanIds
            // The ids are concatenated in the same order as the offsets 0 to 14 in mapResponse, so
            // the CanIds read from the device can be written back.
            model.status.toByteArray() +
                    model.version.toByteArray() +
                    model.location.toByteArray() +
                    model.time.toByteArray() +
                    model.locationExt.toByteArray() +
                    model.flag.toByteArray() +
                    model.flagConfirm.toByteArray() +
                    model.geoTrigger.toByteArray()
        }

        kClass == LinkLostTimeout::class -> {
            model as LinkLostTimeout
            model.timeoutMs.toByteArray(ByteOrder.LITTLE_ENDIAN)
        }

        kClass == CanRepeatInterval::class -> {
            model as CanRepeatInterval

            model.canRepeatId0.toByteArray() +
                    model.canRepeatId1.toByteArray() +
                    model.canRepeatId2.toByteArray() +
                    model.canRepeatId3.toByteArray()
        }

        kClass == CanTiming::class -> {
            model as CanTiming
            // The enum's stored value is written, so a register parsed as Undefined is sent as
            // Undefined's own value.
            model.timingRegister.value.toByteArray(ByteOrder.LITTLE_ENDIAN)
        }

        kClass == CanBroadcastIds::class -> {
            model as CanBroadcastIds

            model.id0.toByteArray() +
                    model.id1.toByteArray() +
                    model.id2.toByteArray() +
                    model.id3.toByteArray() +
                    model.id4.toByteArray() +
                    model.id5.toByteArray() +
                    model.id6.toByteArray() +
                    model.id7.toByteArray()
        }

        kClass == CanRepeatIds::class -> {
            model as CanRepeatIds

            model.id0.toByteArray() +
                    model.id1.toByteArray() +
                    model.id2.toByteArray() +
                    model.id3.toByteArray()
        }

        kClass == Antenna::class -> {
            model as Antenna
            // GPS comes first and RF second, which matches bytes 0 and 1 in the Antenna parse.
            model.gps.toByteArray() + model.rf.toByteArray()
        }

        kClass == FwCommand::class -> {
            // These three commands are sent as their prebuilt byteArray without any cast. A null
            // byteArray throws NullPointerException.
            model.byteArray!!
        }

        kClass == LicenseCommand::class -> {
            model.byteArray!!
        }

        kClass == FccParams::class -> {
            model.byteArray!!
        }

        kClass == SettingsFlags::class -> {
            model as SettingsFlags
            model.toByteArray()
        }

        else -> throw IllegalStateException("not yet ready")
    }
}
