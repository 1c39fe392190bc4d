package com.dornevik.speedhive.utils

import java.util.EnumSet
import kotlinx.coroutines.flow.StateFlow

interface ConnectionStatusWatcher {
    val statusFlow: StateFlow<EnumSet<ConnectionStatus>>

    /**
     * Varargs let several statuses be added or removed in one call.
     */
    fun offerStatus(vararg statuses: ConnectionStatus)

    fun removeStatus(vararg statuses: ConnectionStatus)

    fun hasStatus(status: ConnectionStatus): Boolean
}
