package com.dornevik.speedhive.managers

import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager

// Every feature is currently reported as disabled.
class FeatureManagerImpl(
    val remoteConfig: RemoteConfigManager
) : FeatureManager {

    override fun isEnabled(feature: Feature): Boolean {
        return false
    }
}
