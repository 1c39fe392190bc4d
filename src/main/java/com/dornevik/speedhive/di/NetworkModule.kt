/*
 * Koin module that registers one shared instance of each network service. Every Retrofit API goes
 * through the api helper, which pulls the config and OkHttpHelper singles from the same scope. The
 * SignalR hub takes its URL from that config too. Koin creates each single on its first get, so
 * the declaration order here does not matter.
 */
package com.dornevik.speedhive.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializer
import com.microsoft.signalr.HubConnection
import com.microsoft.signalr.HubConnectionBuilder
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.features.rss.RssClient
import com.dornevik.speedhive.features.rss.RssClientImpl
import com.dornevik.speedhive.helpers.Endpoint
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.helpers.SpeedhiveConfigProduction
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.AuthenticationManagerImpl
import com.dornevik.speedhive.services.api.AppSupportApi
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.services.api.LiveTimingApi
import com.dornevik.speedhive.services.api.NotificationsApi
import com.dornevik.speedhive.services.api.PracticeApi
import com.dornevik.speedhive.services.api.SearchV2Api
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.api.WebsiteApi
import com.dornevik.speedhive.services.deserializers.DateDeserializer
import com.dornevik.speedhive.services.deserializers.LiveTimingDateDeserializer
import com.dornevik.speedhive.services.deserializers.PracticeDateDeserializer
import com.dornevik.speedhive.services.interceptors.RotationTokenInterceptor
import com.dornevik.speedhive.services.interceptors.SimpleHeaderInterceptor
import com.dornevik.speedhive.services.push.NotificationSyncService
import com.dornevik.speedhive.services.push.NotificationSyncServiceImpl
import com.dornevik.speedhive.services.signalr.LTSignalRepository
import com.dornevik.speedhive.services.signalr.LiveTimingSignalRService
import com.dornevik.speedhive.utils.BuildConfiguration
import com.dornevik.speedhive.utils.OkHttpHelper
import com.dornevik.speedhive.utils.OkHttpHelperImpl
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.utils.hardware.NetworkHelperImpl
import java.util.Date
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.koin.android.ext.koin.androidContext
import org.koin.core.scope.Scope
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The servers the app talks to: one Retrofit client per API, each on the base URL of its Endpoint
 * in SpeedhiveConfig (the speedhive.server setting applies, see ServerSetting.kt), the live-timing
 * SignalR hub, the sign-in service, and what watches the network.
 */
val networkModule = module {

    // The production config is wrapped by ServerSettingConfig; the API clients and the hub read
    // their base URLs from this single.
    single<SpeedhiveConfig> { ServerSettingConfig(SpeedhiveConfigProduction()) }
    single<OkHttpHelper> { OkHttpHelperImpl(androidContext(), get(), get()) }
    single<NetworkHelper> { NetworkHelperImpl(androidContext(), get()) }

    // Each get() resolves a constructor argument by its type from the loaded modules.
    single<AuthenticationManager> { AuthenticationManagerImpl(androidContext(), get(), get(), get(), get()) }

    single<EventResultsApi> {
        api(Endpoint.EVENT_RESULTS, DateDeserializer(), SimpleHeaderInterceptor("Apikey", "YOUR_EVENT_RESULTS_API_KEY"), debugUrl = SpeedhiveConstants::getEventResultsApi)
    }
    single<LiveTimingApi> {
        api(Endpoint.LIVE_TIMING, LiveTimingDateDeserializer(), SimpleHeaderInterceptor("apiKey", "YOUR_EVENT_RESULTS_API_KEY"), debugUrl = SpeedhiveConstants::getLiveTimingApiUrl)
    }
    // The two extra interceptors are added after the config's own ones for this endpoint, in the
    // order given.
    single<UsersAndProductsApi> {
        api(
            Endpoint.USERS_AND_PRODUCTS, DateDeserializer(),
            SimpleHeaderInterceptor("ApiKey", "YOUR_USERS_PRODUCTS_API_KEY"),
            RotationTokenInterceptor(get()),
            debugUrl = SpeedhiveConstants::getUsersAndProductsApiUrl,
        )
    }
    single<PracticeApi> {
        api(
            Endpoint.PRACTICE_API, PracticeDateDeserializer(),
            SimpleHeaderInterceptor("Apikey", "YOUR_PRACTICE_API_KEY"),
            RotationTokenInterceptor(get()),
            debugUrl = SpeedhiveConstants::getPracticeApi,
        )
    }
    // No extra interceptors and no debugUrl, so even a debug build sends requests to the
    // configured base URL.
    single<SearchV2Api> { api(Endpoint.SEARCH_V2_API, DateDeserializer()) }
    single<NotificationsApi> {
        api(Endpoint.PUSH_NOTIFICATIONS_API, DateDeserializer(), RotationTokenInterceptor(get()))
    }
    // plainClient starts from a bare OkHttpClient.Builder instead of the one OkHttpHelper
    // provides.
    single<WebsiteApi> { api(Endpoint.WEBSITE_API, DateDeserializer(), plainClient = true) }
    // Same endpoint as WebsiteApi, but this single builds its own OkHttp client and Retrofit
    // instance.
    single<AppSupportApi> { api(Endpoint.WEBSITE_API, DateDeserializer(), plainClient = true) }
    single<DornevikGatewayApi> { api(Endpoint.DORNEVIK_GATEWAY, DateDeserializer(), plainClient = true) }

    single<HubConnection> {
        // build() creates the connection without starting it.
        HubConnectionBuilder.create(get<SpeedhiveConfig>().getHttpUrl(Endpoint.LIVE_TIMING_SIGNALR).toString()).build()
    }
    single<LiveTimingSignalRService> { LTSignalRepository(get(), get()) }

    single<NotificationSyncService> { NotificationSyncServiceImpl(get(), get(), get(), get(), get(), get()) }
    single<RssClient> { RssClientImpl(context = androidContext()) }
}

/**
 * A Retrofit client of one API: the endpoint's base URL, Gson with the API's date format, RxJava 2
 * calls, and an OkHttp client with the config's interceptors for the endpoint plus the given ones.
 * The website and gateway clients are plain: no pinned certificates from OkHttpHelper. In a debug
 * build, a client given [debugUrl] sends each request to the base URL that debugUrl gives at that
 * moment (SpeedhiveConstants: the debug drawer's stored choice).
 */
private inline fun <reified T> Scope.api(
    endpoint: Endpoint,
    dateDeserializer: JsonDeserializer<Date>,
    vararg interceptors: Interceptor,
    plainClient: Boolean = false,
    noinline debugUrl: (() -> String)? = null,
): T {
    // Resolved once per single; the debug interceptor below keeps using this config instance.
    val config = get<SpeedhiveConfig>()
    val clientBuilder = if (plainClient) OkHttpClient.Builder() else get<OkHttpHelper>().provideBuilder()
    // Added first, so the interceptors added after it see the rewritten URL. debugUrl() is called
    // on each request, so a new choice applies without rebuilding the client. A URL that starts
    // with the base URL gets that prefix swapped: the base plus events/1 becomes debugUrl() plus
    // events/1.
    if (BuildConfiguration.DEBUG && debugUrl != null) clientBuilder.addInterceptor { chain ->
        val url = chain.request().url.toString().replaceFirst(config.getHttpUrl(endpoint).toString(), debugUrl())
        chain.proceed(chain.request().newBuilder().url(url).build())
    }
    // Config interceptors come next, then this call's own, and logging last, so the log shows each
    // request after the others have changed it.
    config.getInterceptors(endpoint).forEach { clientBuilder.addInterceptor(it) }
    interceptors.forEach { clientBuilder.addInterceptor(it) }
    clientBuilder.addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BASIC })

    // Only java.util.Date fields use the given deserializer; other types use Gson's defaults.
    val gson: Gson = GsonBuilder().registerTypeAdapter(Date::class.java, dateDeserializer).create()
    // Retrofit rejects a base URL whose path does not end in a slash. create(T::class.java) needs
    // the reified T, which is why the helper is inline.
    return Retrofit.Builder()
        .baseUrl(config.getHttpUrl(endpoint))
        .client(clientBuilder.build())
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()
        .create(T::class.java)
}
