package com.dornevik.speedhive.services.bluetooth.tr2.models

import java.util.UUID

/*
Maps the chip type and the advertised UUIDs of a device to enum values.
 */
enum class TR2TransponderChipType (val chipType: String, val uuid: UUID, val uuid2: UUID?) {
    TR2("1", UUID.fromString("00000c1e-0000-1000-8000-00805f9b34fb"), null),
    MT100("100", UUID.fromString("00000c1e-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb")), // MT100 uses the same first UUID as TR2
    MTSXY("MTSXY", UUID.fromString("f0ba2fd9-519b-409f-915e-18a84c472cae"), null),
    MSP_MXB("9", UUID.fromString("89b36fde-1bb5-4e1d-8c71-faee981652b8"), null),
    MSP_MXG("11", UUID.fromString("76557a2e-70e3-4fb4-a3ba-0097ce32f882"), null),
    MSP_KART("21", UUID.fromString("0e38d748-8608-4177-a56c-0f4709ada8be"), null),
    TR2PC("2", UUID.fromString("dc727823-73b5-409d-bfe9-f427b4f4e57b"), null),
    TR2iX("3", UUID.fromString("8f2073bd-d2db-4719-9a85-2b89d294e697"), null),
    TR2IP54("4", UUID.fromString("ff6930b0-45fc-4b93-8f9b-91c36b6d27e3"), null),
    TR2IP67("5", UUID.fromString("9ffee8a3-5c90-4fcf-ad2e-caeecf04afb3"), null),
    TR2_GO("6", UUID.fromString("adc386dc-c5b3-4c37-8694-e43dad15953b"), null), // 1st generation TR2 Go
    TR2_GO_RS341("7", UUID.fromString("77430f4f-9acf-4252-9973-d90453a67af2"), null),
    TR2_GO_RM70("7-RM70", UUID.fromString("77430f4f-9acf-4252-9973-d90453a67af2"), UUID.fromString("451249e2-075f-4e96-b960-752e9fa5a098")),
    TR2_DP("10", UUID.fromString("c8ca52e0-3620-4475-ac5f-54a0fdcee384"), null), // 1st gen TR2 Dual Port
    TR2_DP_RS341("11", UUID.fromString("0c7a9636-48ce-11ef-9a78-854cf9550ee0"), null),
    TR2_DP_RM70("11-RM70", UUID.fromString("0c7a9636-48ce-11ef-9a78-854cf9550ee0"), UUID.fromString("451249e2-075f-4e96-b960-752e9fa5a098")),
    // Chip types of the Bluetooth TR2 family, read from the advertisement (see
    // TR2AdvertisementDataExtKt). They advertise no type UUID, so they stay out of fromUUID.
    TR2_KART("tr2kart"),
    TR2_KART_FLEX("tr2kartflex"),
    TR2_MX("tr2mx"),
    TR2_MX_FLEX("tr2mxflex"),
    TR2_CARBIKE("tr2carbike"),
    TR2_CARBIKE_FLEX("tr2carbikeflex"),
    TR2_PRO("tr2pro"),
    TR2_TIMER_KART("tr2timerkart"),
    TR2_TIMER_MX("tr2timermx"),
    TR2_TIMER_CARBIKE("tr2timercarbike"),
    TR2DP_KART("tr2dpkart"),
    TR2DP_KART_GO("tr2dpkartgo"),
    TR2DP_MX("tr2dpmx"),
    TR2DP_MX_GO("tr2dpmxgo"),
    TR2DP_CARBIKE("tr2dpcarbike"),
    TR2DP_CARBIKE_GO("tr2dpcarbikego"),
    UNKNOWN ("", UUID.fromString("00000000-0000-0000-0000-00000000"), null);

    constructor(chipType: String) : this(chipType, UUID.fromString("00000000-0000-0000-0000-00000000"), null)

    companion object {
        val map = values().associateBy(TR2TransponderChipType::chipType)
        /**
         * Keyed on the pair (uuid, uuid2), so entries sharing a first UUID are told apart by
         * uuid2. For example, TR2 has null and MT100 has the 180a UUID.
         */
        val mapuuid = mutableMapOf<List<UUID?>, TR2TransponderChipType>()

        init {
            values().forEach { chip ->
                mapuuid[listOf(chip.uuid, chip.uuid2)] = chip
            }
        }

        /**
         * An unrecognised chip string yields UNKNOWN, never null.
         */
        fun from(chipType: String) =
            map[chipType] ?: UNKNOWN

        /**
         * True when the product type is a known TR2 chip type (see ValidateTransponderNumberActivity).
         */
        fun containsChipType(chipType: String): Boolean = from(chipType) != UNKNOWN

        fun fromUUID(uuid: UUID, uuid2: UUID?) : TR2TransponderChipType {
            // Both UUIDs must match exactly. Passing only the shared first UUID with a null second
            // resolves to TR2, not MT100, and an unlisted second UUID gives UNKNOWN.
            return mapuuid[listOf(uuid,uuid2)] ?: UNKNOWN
        }

        fun isTr2Timer(transponderChipType: TR2TransponderChipType): Boolean {
            // The timer group covers TR2, TR2PC, TR2iX, both IP variants and the TR2 timer family
            // (TR2_TIMER_*, TR2_PRO). Go, DP, MT100, MTSXY and MSP types are excluded.
            return transponderChipType == TR2 || transponderChipType == TR2PC || transponderChipType == TR2iX || transponderChipType == TR2IP54 || transponderChipType == TR2IP67 ||
                    transponderChipType == TR2_TIMER_KART || transponderChipType == TR2_TIMER_MX || transponderChipType == TR2_TIMER_CARBIKE || transponderChipType == TR2_PRO
        }

        fun isTr2DP(transponderChipType: TR2TransponderChipType): Boolean {
            return transponderChipType == TR2_DP_RM70 || transponderChipType == TR2_DP_RS341 || transponderChipType == TR2_DP ||
                    transponderChipType == TR2DP_KART || transponderChipType == TR2DP_KART_GO || transponderChipType == TR2DP_MX ||
                    transponderChipType == TR2DP_MX_GO || transponderChipType == TR2DP_CARBIKE || transponderChipType == TR2DP_CARBIKE_GO
        }

        fun isTr2Go(transponderChipType: TR2TransponderChipType): Boolean {
            return transponderChipType == TR2_GO || transponderChipType == TR2_GO_RM70 || transponderChipType == TR2_GO_RS341 ||
                    transponderChipType == TR2DP_KART_GO || transponderChipType == TR2DP_MX_GO || transponderChipType == TR2DP_CARBIKE_GO
        }


    }
}

/**
 * These extension forms delegate to the companion checks, so both stay in step.
 */
fun TR2TransponderChipType.isTr2Timer(): Boolean {
    return TR2TransponderChipType.isTr2Timer(this)
}

fun TR2TransponderChipType.isTr2Go(): Boolean {
    return TR2TransponderChipType.isTr2Go(this)
}

fun TR2TransponderChipType.isTr2Dp(): Boolean {
    return TR2TransponderChipType.isTr2DP(this)
}
