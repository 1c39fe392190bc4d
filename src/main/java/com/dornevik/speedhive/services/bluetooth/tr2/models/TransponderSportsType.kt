package com.dornevik.speedhive.services.bluetooth.tr2.models

/**
 * Configuration switch to indicate the sport for which the transponder was
 * configured.
 */
enum class TransponderSportsType(val value: Int, val string: String) {
    UNKNOWN(0, "Unknown"),
    MX(1, "MX"),
    KART(2, "Kart"),
    CAR_BIKE(3, "Car/Bike"),
    TR2_PRO(4, "TR2 Pro Transponder");

    companion object {
        private val map = values().associateBy(TransponderSportsType::value)
        @JvmStatic
        fun from(value: Int) = map[value] ?: UNKNOWN
    }
}
