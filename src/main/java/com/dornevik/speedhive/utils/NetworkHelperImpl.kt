/*
 * Reports whether the device is online as a StateFlow<Boolean>. It registers itself as the default
 * network callback and also polls. The callbacks and the polling loop all recompute the value with
 * context.isOnline() instead of trusting which event fired. The polling loop corrects the flow
 * whenever its value disagrees with isOnline().
 */
package com.dornevik.speedhive.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.utils.extensions.isOnline
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Pause between polling checks, in milliseconds.
 */
private const val NETWORK_FORCE_CHECK_INTERVAL_MS = 2000L

class NetworkHelperImpl(
    private val context: Context,
    appScope: AppScope
) : ConnectivityManager.NetworkCallback(), NetworkHelper {
    /**
     * Holds true only until init overwrites it with the real isOnline() result.
     */
    private val _connectedFlow = MutableStateFlow(
            value = true
        )
    private val connectedFlow: StateFlow<Boolean> =
        _connectedFlow.asStateFlow()

    override fun getConnectedFlow(): StateFlow<Boolean> = connectedFlow

    init {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager)
            .registerDefaultNetworkCallback(
                /* networkCallback = */ this@NetworkHelperImpl
            )
        // This read happens after registration, so a change occurring after it still reaches the
        // callbacks.
        _connectedFlow.value = context.isOnline()
        // Periodically re-checks connectivity in case a callback was missed
        appScope.scope.launch {
            // Stops when appScope is cancelled. Otherwise it checks every 2000 ms.
            while (isActive) {
                val status = _connectedFlow.value
                val isConnected = context.isOnline()
                // Writes only on a mismatch, so agreeing checks emit nothing.
                if (isConnected != status) {
                    Timber.
                    tag("NetworkHelper")
                        .w("network inconsistency detected! Fixed.")
                    _connectedFlow.value = isConnected
                }
                delay(NETWORK_FORCE_CHECK_INTERVAL_MS)
            }
        }
    }

    /**
     * Sets the value from isOnline() rather than true, so the flow stays equal to what isOnline()
     * reports.
     */
    override fun onAvailable(network: Network) {
        _connectedFlow.value = context.isOnline()
    }


    /**
     * Also asks isOnline() rather than assuming false. Writing an unchanged value causes no
     * StateFlow emission.
     */
    override fun onLost(network: Network) {
        _connectedFlow.value = context.isOnline()
    }
}
