/*
 * Tracks a set of connection statuses in a StateFlow that starts as {InternetConnected}. Each
 * value from NetworkHelper.connectedFlow replaces the whole set with either InternetConnected or
 * Offline, which drops any extra statuses. offerStatus and removeStatus add or remove extra flags
 * on a copy of the set, but they leave the set untouched while Offline is present. hasStatus reads
 * the current snapshot.
 */
package com.dornevik.speedhive.utils

import com.dornevik.speedhive.dispatchers.AppScope
import java.util.EnumSet
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import timber.log.Timber

class ConnectionStatusWatcherImpl(
    networkHelper: NetworkHelper,
    appScope: AppScope
) : ConnectionStatusWatcher {
    /**
     * EnumSet is mutable, so updates clone it before changing it. Changing the held set in place
     * would make StateFlow see an equal value and emit nothing.
     */
    private val _statusFlow: MutableStateFlow<EnumSet<ConnectionStatus>> =
        MutableStateFlow(EnumSet.of(ConnectionStatus.InternetConnected))
    private val statusFlow: StateFlow<EnumSet<ConnectionStatus>> =
        _statusFlow
            .asStateFlow()

    override fun getStatusFlow(): StateFlow<EnumSet<ConnectionStatus>> = statusFlow

    /**
     * Collection runs in appScope for as long as that scope lives, starting when the object is
     * constructed.
     */
    init {
        networkHelper.connectedFlow
            .onEach { connected ->
                val status: ConnectionStatus =
                    if (connected) {
                        ConnectionStatus.InternetConnected
                    } else {
                        ConnectionStatus.Offline
                    }
                // A fresh set is built here, so every network change overwrites statuses added by
                // offerStatus.
                _statusFlow.value = EnumSet.of(status)
            }
            .launchIn(appScope.scope)
    }

    override fun offerStatus(vararg statusArgs: ConnectionStatus) {
        // update can rerun the lambda on concurrent writes, so each attempt clones the latest
        // value and computes from that.
        _statusFlow.update { current ->
            val status = current.clone()
            // While offline, the current set is returned unchanged and no emission happens.
            if (status.contains(ConnectionStatus.Offline)) {
                Timber.i("network is offline, no need to propagate other statuses")
                return@update current
            }
            for (s in statusArgs) {
                status.add(s)

            }
            status
        }
    }

    /**
     * Offline itself cannot be removed here because of the early return. Only a connected event
     * from NetworkHelper clears it.
     */
    override fun removeStatus(vararg statusArgs: ConnectionStatus) {
        _statusFlow.update { current ->
            val status = current.clone()
            if (status.contains(ConnectionStatus.Offline)) {
                Timber.i("network is offline, no need to propagate other statuses")
                return@update current
            }
            for (s in statusArgs) {
                status.remove(s)
            }
            status
        }
    }

    /**
     * Returns a point-in-time answer that a concurrent update may change right after.
     */
    override fun hasStatus(status: ConnectionStatus): Boolean {
        return _statusFlow.value.contains(status)
    }
}
