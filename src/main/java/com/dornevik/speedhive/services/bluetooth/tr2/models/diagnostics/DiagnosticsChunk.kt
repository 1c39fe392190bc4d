/*
 * Maps the first payload byte of a diagnostics response to its chunk type; from returns null for
 * any unlisted byte.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics

enum class DiagnosticsChunk(val byte: Byte) {
    USAGE_SINCE_LAST_CHARGE(0x0),
    DEVELOPMENT_STATISTICS(0x1),
    BATTERY_INFO(0x2),
    SENSOR_INFO(0x3),
    USAGE_SINCE_PRODUCTION(0x4),
    BATTERY_CHARGING(0x5);

companion object {
    private val map = values().associateBy(DiagnosticsChunk::byte)
    @JvmStatic
    fun from(type: Byte): DiagnosticsChunk? = map[type]
}
}
