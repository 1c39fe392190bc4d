package com.dornevik.speedhive.utils

import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.helpers.AdsHelper
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.SearchV2Repository
import com.dornevik.speedhive.repositories.localstorage.Storage
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.services.api.LiveTimingApi
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService
import com.dornevik.speedhive.utils.tts.TtsManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Static access to dependencies for code that has no injection. Each one is resolved from Koin's
 * root scope on first use (Koin must be started by then) and then kept for the life of the
 * process.
 */
object KoinBridge : KoinComponent {
    val storage: Storage by inject()
    val prefs: Prefs by inject()
    val okHttpHelper: OkHttpHelper by inject()
    val analytics: Analytics by inject()
    val appSupportRepository: AppSupportRepository by inject()
    val eventResultsApi: EventResultsApi by inject()
    val searchV2Repository: SearchV2Repository by inject()
    val liveTimingApi: LiveTimingApi by inject()
    val usersAndProductsApi: UsersAndProductsApi by inject()
    val adsHelper: AdsHelper by inject()
    val speedhiveConfig: SpeedhiveConfig by inject()
    val liveTimingSignalRService: LiveTimingSignalRService by inject()
    val remoteConfigManager: RemoteConfigManager by inject()
    val countryHelper: CountryHelper by inject()
    val authenticationManager: AuthenticationManager by inject()
    val ttsManager: TtsManager by inject()
    val featureManager: FeatureManager by inject()
    val rootNavigator: RootNavigator by inject()
    val ptHelper: ParcelableTransactionHelper by inject()
}
