/*
 * Registry of the device's characteristics, grouped by service into singleton objects. Each entry
 * pairs a fixed UUID with the DTO class passed on to Characteristic. The Notify entries cannot
 * produce write payloads, and the read/write entries build their payloads through the class they
 * were given. The objects are initialised on first access, so each characteristic instance is
 * created once and shared by all callers.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.os.ParcelUuid

interface X2Racelink {
    object DiagnosticService {
        /**
         * ParcelUuid.fromString parses the string and .uuid unwraps the java.util.UUID that the
         * constructors take. All UUIDs here share the same tail and differ only in the first
         * group.
         */
        val GPS_SNR_N = NotifyCharacteristic(ParcelUuid.fromString("39100002-6ffb-4319-b76f-2a2ac1129540").uuid, GpsSnr::class)
        /**
         * No class is passed, so kc takes its null default and the type argument must be written
         * out because it cannot be inferred.
         */
        val ACCELEROMETER_N = NotifyCharacteristic<X2RacelinkDto>(ParcelUuid.fromString("39100003-6ffb-4319-b76f-2a2ac1129540").uuid)

        val HARDWARE_STATUS_N =
            NotifyCharacteristic(ParcelUuid.fromString("39100004-6ffb-4319-b76f-2a2ac1129540").uuid, HardwareStatus::class)
    }

    object FirmwareUpdateService {
        val WRITE_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("39100011-6ffb-4319-b76f-2a2ac1129540").uuid, FwCommand::class)
        val READ_N = NotifyCharacteristic(ParcelUuid.fromString("39100012-6ffb-4319-b76f-2a2ac1129540").uuid, FwResponse::class)
    }

    object SettingsService {
        val CAN_FILTER_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("39100021-6ffb-4319-b76f-2a2ac1129540").uuid, CanFilterSettings::class)
        val CAN_IDS_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("39100022-6ffb-4319-b76f-2a2ac1129540").uuid, CanIds::class)
        val FCC_PARAMS_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("39100023-6ffb-4319-b76f-2a2ac1129540").uuid, FccParams::class)
        val CAN_TIMING_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("39100024-6ffb-4319-b76f-2a2ac1129540").uuid, CanTiming::class)
        val LINK_LOST_TIMEOUT_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("39100025-6ffb-4319-b76f-2a2ac1129540").uuid, LinkLostTimeout::class)
        val CAN_BROADCAST_IDS_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("39100027-6ffb-4319-b76f-2a2ac1129540").uuid, CanBroadcastIds::class)
        /**
         * Like ACCELEROMETER_N, this is created without a class, so kc is null here.
         */
        val X2_PASSKEY_R_WNR_W = RWrnWCharacteristic<X2RacelinkDto>(ParcelUuid.fromString("39100028-6ffb-4319-b76f-2a2ac1129540").uuid)
        val CAN_REPEAT_IDS_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("39100029-6ffb-4319-b76f-2a2ac1129540").uuid, CanRepeatIds::class)
        val CAN_REPEAT_INTERVAL_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("3910002A-6ffb-4319-b76f-2a2ac1129540").uuid, CanRepeatInterval::class)
        val ANTENNA_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("3910002B-6ffb-4319-b76f-2a2ac1129540").uuid, Antenna::class)
        val FLAGS_R_WNR_W = RWrnWCharacteristic(ParcelUuid.fromString("3910002F-6ffb-4319-b76f-2a2ac1129540").uuid, SettingsFlags::class)
    }

    object LicenseService {
        val LICENSE_R_WNR_W =
            RWrnWCharacteristic(ParcelUuid.fromString("39100031-6ffb-4319-b76f-2a2ac1129540").uuid, LicenseCommand::class)
        val LICENSE_N = NotifyCharacteristic(ParcelUuid.fromString("39100032-6ffb-4319-b76f-2a2ac1129540").uuid, LicenseResponse::class)
    }
}
