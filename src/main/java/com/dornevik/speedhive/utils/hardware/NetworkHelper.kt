package com.dornevik.speedhive.utils.hardware

import kotlinx.coroutines.flow.StateFlow

interface NetworkHelper {

    /**
     * True if the active network is unmetered (ie. not a data plan)
     */
    val isUnmetered: Boolean

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest connection
     * state at once.
     */
    val connectedFlow: StateFlow<Boolean>
}
