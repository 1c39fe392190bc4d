/*
 * Tracks whether the device is online as a StateFlow. Two paths feed it: the default-network
 * callbacks, and a once-per-second poll that overwrites the flow whenever it disagrees with
 * context.isOnline(). Both paths recompute the value through isOnline() rather than inferring it
 * from which callback fired. The class also reports whether the active network is unmetered.
 */
package com.dornevik.speedhive.utils.hardware

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.utils.extensions.isOnline
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

private const val NETWORK_FORCE_CHECK_INTERVAL_MS = 1000L

class NetworkHelperImpl(private val context: Context, appScope: AppScope) : ConnectivityManager.NetworkCallback(),
    NetworkHelper {

    private val _connectedFlow = MutableStateFlow(true)
    private val connectedFlow: StateFlow<Boolean> = _connectedFlow.asStateFlow()

    override fun getConnectedFlow(): StateFlow<Boolean> = connectedFlow

    private val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        cm.registerDefaultNetworkCallback(this)
        // Seeds the flow after registering the callback, so a change between the two steps is
        // still picked up by the callbacks or the poll.
        _connectedFlow.value = context.isOnline()

        // This loop lives as long as appScope. It corrects missed or stale callback updates within
        // about NETWORK_FORCE_CHECK_INTERVAL_MS.
        appScope.scope.launch {
            // If there's an inconsistency, just update it.
            while (isActive) {
                val currentValue = _connectedFlow.value
                val actualValue = context.isOnline()
                if (currentValue != actualValue) {
                    Timber
                        .tag("NetworkHelper")
                        .w("network inconsistency detected! Fixed.")
                    _connectedFlow.value = actualValue
                }
                delay(NETWORK_FORCE_CHECK_INTERVAL_MS)
            }
        }
    }

    override fun onAvailable(network: Network) {
        _connectedFlow.value = context.isOnline()
    }

    override fun onLost(network: Network) {
        _connectedFlow.value = context.isOnline()
    }

    override fun isUnmetered(): Boolean {
            // Returns false when there is no active network or no capabilities are reported for
            // it.
            val prop = cm.getNetworkCapabilities(cm.activeNetwork)
            return prop?.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) ?: false
        }
}
