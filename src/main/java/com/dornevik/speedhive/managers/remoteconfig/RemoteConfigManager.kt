package com.dornevik.speedhive.managers.remoteconfig

import org.koin.java.KoinJavaComponent

interface RemoteConfigManager {
    fun getAllValues(): List<Pair<String, String>>

    fun getBoolean(key: String): Boolean

    fun getLong(key: String): Long

    /**
     * Waits for the first fetch; null when the value can't be had.
     */
    suspend fun getString(key: String): String?

    fun init()

    companion object {
        /**
         * The app's RemoteConfigManager, for code that has no injection.
         */
        @JvmStatic
        fun getInstance(): RemoteConfigManager = KoinJavaComponent.get(RemoteConfigManager::class.java)
    }
}
