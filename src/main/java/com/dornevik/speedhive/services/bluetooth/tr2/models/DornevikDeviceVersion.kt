package com.dornevik.speedhive.services.bluetooth.tr2.models

data class DornevikDeviceVersion(val major: Int, val minor: Int) {
    private val strVersion = "$major.$minor"

    /**
     * Compares "major.minor" parsed as a float against the threshold, e.g. 2.3 against 2.0.
     */
    fun isAtLeast(minTr2:TR2SupVersions) : Boolean {
        val current = strVersion.toFloat()
        val suverW = minTr2.value
        return current >= suverW
    }

    fun isAtLeast(minTr2Dp:TR2DPSupVersions) : Boolean {
        val current = strVersion.toFloat()
        val suverW = minTr2Dp.value
        return current >= suverW
    }
}
