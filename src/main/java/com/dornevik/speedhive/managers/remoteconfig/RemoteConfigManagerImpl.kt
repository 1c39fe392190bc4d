/*
 * Wraps Firebase Remote Config. init sets the fetch interval and bundled defaults, then starts a
 * fetch-and-activate whose success sets a flag. The synchronous getters read the currently active
 * values at once. getString suspends until that flag is set or 15 seconds pass, so without init
 * every getString call returns null.
 */
package com.dornevik.speedhive.managers.remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.firebase.remoteconfig.ktx.get
import com.dornevik.speedhive.R
import com.dornevik.speedhive.utils.BuildConfiguration
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

class RemoteConfigManagerImpl : RemoteConfigManager {
    private val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
    /**
     * Set only by the fetch completion listener and polled by getString; stays false if the fetch
     * fails.
     */
    private var isFetched = false

    private val cacheDuration: Long
        get() {
            // Debug builds may refetch every 3600 seconds, release builds every 43200.
            if (BuildConfiguration.DEBUG) {
                return 3600 // 1 hour in seconds.
            }
            // 12 hours in seconds.
            return 12 * 60 * 60L
        }

    override fun init() {
        val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(cacheDuration)
            .build()
        firebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)

        firebaseRemoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    Timber.d("config params updated")
                    isFetched = true
                } else {
                    Timber.w("fetch failed")
                }
            }
    }

    override fun getBoolean(key: String): Boolean {
        return firebaseRemoteConfig.getBoolean(key)
    }

    override fun getLong(key: String): Long {
        return firebaseRemoteConfig.getLong(key)
    }

    // Waits for the first successful fetch, giving up with null after 15 seconds.
    override suspend fun getString(key: String): String? {
        return withTimeoutOrNull(15000) {
            // Polls once a second, so a value may come up to a second after the fetch; if the
            // fetch failed, this loops until the timeout yields null.
            while (isFetched.not()) delay(1000)
            firebaseRemoteConfig[key].asString()
        }
    }

    override fun getAllValues(): List<Pair<String, String>> {
        return firebaseRemoteConfig
            .all
            .map { entry -> entry.key to entry.value.asString() }
            .toList()
    }
}
