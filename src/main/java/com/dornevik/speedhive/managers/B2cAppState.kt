/*
 * Tracks client setup as a closed set of named states; errors keep their throwable.
 */
package com.dornevik.speedhive.managers

sealed class B2cAppState(val name: String) {
    object None : B2cAppState("None")
    object Initializing : B2cAppState("Initializing")
    object Ready : B2cAppState("Ready to use")
    data class Error(val error: Throwable) : B2cAppState("Error: ${error.message}")
}
