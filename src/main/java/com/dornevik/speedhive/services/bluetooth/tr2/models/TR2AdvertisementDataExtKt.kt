/*
 * Resolves the exact chip variant from an advertisement by combining the device type, the sports
 * type and licenseUnlimited.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2DP
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice.TR2_TIMER
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType.CAR_BIKE
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType.KART
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType.MX
import com.dornevik.speedhive.services.bluetooth.tr2.models.TransponderSportsType.TR2_PRO

val TR2AdvertisementData.tr2TransponderChipType: TR2TransponderChipType
    get() {
        // Any device type other than the three imported ones, such as the X2 Racelink entries,
        // yields UNKNOWN, and so does any sports type not listed in a branch.
        return when (deviceType) {
            // For TR2 DP, an unlimited license selects the GO variant.
            TR2DP -> when (transponderSportsType) {
                CAR_BIKE -> if (licenseUnlimited) TR2TransponderChipType.TR2DP_CARBIKE_GO else TR2TransponderChipType.TR2DP_CARBIKE
                KART -> if (licenseUnlimited) TR2TransponderChipType.TR2DP_KART_GO else TR2TransponderChipType.TR2DP_KART
                MX -> if (licenseUnlimited) TR2TransponderChipType.TR2DP_MX_GO else TR2TransponderChipType.TR2DP_MX
                else -> TR2TransponderChipType.UNKNOWN
            }

            // For plain TR2 the mapping runs the other way: an unlimited license gives the base
            // variant, otherwise the FLEX one.
            TR2 -> when (transponderSportsType) {
                CAR_BIKE -> if (licenseUnlimited) TR2TransponderChipType.TR2_CARBIKE else TR2TransponderChipType.TR2_CARBIKE_FLEX
                KART -> if (licenseUnlimited) TR2TransponderChipType.TR2_KART else TR2TransponderChipType.TR2_KART_FLEX
                MX -> if (licenseUnlimited) TR2TransponderChipType.TR2_MX else TR2TransponderChipType.TR2_MX_FLEX
                else -> TR2TransponderChipType.UNKNOWN
            }

            // The timer ignores the license and is the only branch that accepts the TR2_PRO sports
            // type.
            TR2_TIMER -> when (transponderSportsType) {
                CAR_BIKE -> TR2TransponderChipType.TR2_TIMER_CARBIKE
                KART -> TR2TransponderChipType.TR2_TIMER_KART
                MX -> TR2TransponderChipType.TR2_TIMER_MX
                TR2_PRO -> TR2TransponderChipType.TR2_PRO
                else -> TR2TransponderChipType.UNKNOWN
            }

            else -> TR2TransponderChipType.UNKNOWN
        }
    }
