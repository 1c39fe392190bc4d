/*
 * Gives code outside Koin injection one static object for reaching app-wide services. Each
 * property is a getter, not a stored field, so every read calls KoinComponent.get, which looks up
 * the declared type in Koin's root scope. Nothing is cached here. A read before Koin has started,
 * or for a type with no definition, throws.
 */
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
import org.koin.core.component.get

/**
 * Static access to dependencies for code that has no injection. Each one is resolved from Koin's
 * root scope on each use (Koin must be started by then); all are singles there.
 */
object KoinBridge : KoinComponent {
    /**
     * The type that get() resolves is inferred from the declared property type, so changing a
     * declared type changes which definition is looked up.
     */
    val storage: Storage get() = get()
    val prefs: Prefs get() = get()
    /**
     * OkHttpHelper has no import, so it is the class from this same package.
     */
    val okHttpHelper: OkHttpHelper get() = get()
    val analytics: Analytics get() = get()
    val appSupportRepository: AppSupportRepository get() = get()
    val eventResultsApi: EventResultsApi get() = get()
    val searchV2Repository: SearchV2Repository get() = get()
    val liveTimingApi: LiveTimingApi get() = get()
    val usersAndProductsApi: UsersAndProductsApi get() = get()
    val adsHelper: AdsHelper get() = get()
    val speedhiveConfig: SpeedhiveConfig get() = get()
    val liveTimingSignalRService: LiveTimingSignalRService get() = get()
    val remoteConfigManager: RemoteConfigManager get() = get()
    val countryHelper: CountryHelper get() = get()
    val authenticationManager: AuthenticationManager get() = get()
    /**
     * Resolved with no qualifier or parameters, unlike TtsManagerInjector, which can pass both to
     * the same root-scope lookup.
     */
    val ttsManager: TtsManager get() = get()
    val featureManager: FeatureManager get() = get()
    val rootNavigator: RootNavigator get() = get()
    val ptHelper: ParcelableTransactionHelper get() = get()
}
