/*
 * Holds a firmware version as major and minor numbers and tests it against minimum versions taken
 * from the TR2 and TR2 DP enums.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models

data class DornevikDeviceVersion(val major: Int, val minor: Int) {
    /**
     * Compares major and minor as separate integers against the threshold, e.g. 2.3 against 2.0.
     */
    fun isAtLeast(minTr2:TR2SupVersions) : Boolean {
        val suverW = minTr2.value
        return meetsThreshold(suverW.toString())
    }

    fun isAtLeast(minTr2Dp:TR2DPSupVersions) : Boolean {
        val suverW = minTr2Dp.value
        return meetsThreshold(suverW.toString())
    }

    /**
     * Splits the threshold text at dots, and a missing minor part counts as 0. Against "2.3",
     * version 2.5 passes and 2.2 fails.
     */
    private fun meetsThreshold(threshold: String): Boolean {
        val parts = threshold.split(".")
        val minMajor = parts[0].toInt()
        val minMinor = parts.getOrNull(1)?.toInt() ?: 0
        return major > minMajor || (major == minMajor && minor >= minMinor)
    }
}
