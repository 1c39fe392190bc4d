/*
 * Tells Koin how to build each screen's view model. Every entry is a factory, so each request
 * builds a new instance, and its constructor arguments are looked up from other modules at that
 * moment. Most arguments use a bare get(), and Koin infers its type from the constructor parameter
 * at that position; explicit type arguments only spell that type out. A few entries take an Int,
 * Long or String by type, a qualified value, or an object created outside Koin, and these decide
 * what must be registered or passed before the view model is requested.
 */
package com.dornevik.speedhive.di

import android.content.Context
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.bluetooth.discoveryv2.BluetoothDiscoveryViewModelRef
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsViewModel
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductDetailsVmImpl
import com.dornevik.speedhive.features.bluetooth.tr2.register.Tr2Interactor
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RaceLinkOnboardingViewModel
import com.dornevik.speedhive.features.bluetooth.x2racelink.X2RaceLinkProductViewModel
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.X2RaceLinkProductSettingsViewModel
import com.dornevik.speedhive.features.cmot.CmotViewModel
import com.dornevik.speedhive.features.events.AllEventsViewModel
import com.dornevik.speedhive.features.home.HomeViewModel
import com.dornevik.speedhive.features.live.LiveTimingViewModel
import com.dornevik.speedhive.features.live.LiveTimingViewModelImpl
import com.dornevik.speedhive.features.live.classification.tracking.Tracking2ViewModel
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.main.MainViewModelImpl
import com.dornevik.speedhive.features.myresults.EventResultsViewModel
import com.dornevik.speedhive.features.myresults.MyPracticeSessionsViewModel
import com.dornevik.speedhive.features.practice.allpractice.LivePracticeViewModel
import com.dornevik.speedhive.features.practice.allpractice.PracticePersonalSessionsViewModel
import com.dornevik.speedhive.features.practice.allpractice.PracticeViewModel
import com.dornevik.speedhive.features.practice.allpractice.TrackOverviewModel
import com.dornevik.speedhive.features.profile.ProfileViewModel
import com.dornevik.speedhive.features.profile.ProfileViewModelImpl
import com.dornevik.speedhive.features.rss.RssClient
import com.dornevik.speedhive.features.rss.RssFeedViewModel
import com.dornevik.speedhive.features.rss.RssFeedViewModelImpl
import com.dornevik.speedhive.features.selectsport.SelectSportViewModel
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.DateHelperWrapper
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.nfc.NfcHandler
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.repositories.IFirmwareRepository
import com.dornevik.speedhive.repositories.IProductRepository
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.services.api.EventResultsApi
import com.dornevik.speedhive.services.api.LiveTimingApi
import com.dornevik.speedhive.services.api.DornevikGatewayApi
import com.dornevik.speedhive.services.api.PracticeApi
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.BleClient
import com.dornevik.speedhive.services.bluetooth.tr2.TR2BluetoothService
import com.dornevik.speedhive.services.bluetooth.tr2.TR2DataHelper
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkInteractor
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.utils.hardware.DiagnosticsHandler
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.wrappers.VibratorWrapper
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

/**
 * Definitions are resolved only when requested. A dependency with no definition therefore fails
 * when its view model is first asked for, not when this module is loaded.
 */
val viewModelsModule = module {
    // The cast makes the definition's declared type MainViewModel, so callers must ask for the
    // interface; a request for MainViewModelImpl finds no matching definition. The other casts in
    // this module work the same way.
    factory { MainViewModelImpl(get(), get(), get(), get()) as MainViewModel }
    factory {
        // All thirteen arguments are inferred. Adding or removing a constructor parameter only
        // needs a matching get() here, and a parameter type with no definition anywhere fails when
        // this view model is requested.
        Tr2ProductDetailsVmImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        ) as Tr2ProductDetailsViewModel
    }
    // Only the first argument's type is written out; the second is inferred from the constructor.
    factory { RssFeedViewModelImpl(get<RssClient>(), get()) as RssFeedViewModel }
    // androidContext() works only if Koin was started with an Android context, and it throws
    // otherwise.
    factory {
        // The parameter before the content resolver keeps its default value
        ProfileViewModelImpl(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            contentResolver = androidContext().contentResolver
        ) as ProfileViewModel
    }
    factory {
        // With no cast, this view model is registered and requested under its own class.
        AllEventsViewModel(
            get<EventResultsApi>(),
            get(),
            get(),
            get(),
            get<DateHelperWrapper>(),
            get<NetworkHelper>()
        )
    }
    factory {
        LiveTimingViewModelImpl(
            get<LiveTimingApi>(),
            get(),
            get(),
            get<NetworkHelper>(),
            get<CountryHelper>(),
            get<DateHelperWrapper>()
        ) as LiveTimingViewModel
    }
    factory {
        PracticeViewModel(
            get<PracticeRepository>(),
            get(),
            get(),
            get<NetworkHelper>(),
            get<CountryHelper>()
        )
    }
    factory {
        // get<Int>() is matched by type alone, and no Int definition appears in this module. The
        // caller must make an Int available, for example through parameters given when the view
        // model is requested; otherwise building it fails.
        TrackOverviewModel(
            get<Int>(),
            get<PracticeRepository>(),
            get(),
            get<CountryHelper>(),
            get(),
            get<DateHelperWrapper>()
        )
    }
    // The first argument is whatever Long is available by type when the view model is requested,
    // with the same requirement as the Int above.
    factory { PracticePersonalSessionsViewModel(get<Long>(), get<PracticeRepository>(), get()) }
    factory {
        HomeViewModel(
            get<DispatcherProvider>(),
            get<EventResultsApi>(),
            get<PracticeApi>(),
            get(),
            get<DateHelperWrapper>(),
            get<AuthenticationManager>()
        )
    }
    factory {
        MyPracticeSessionsViewModel(
            get<DispatcherProvider>(),
            get<NetworkHelper>(),
            get<Prefs>(),
            get<PracticeApi>(),
            get<DateHelperWrapper>()
        )
    }
    factory {
        EventResultsViewModel(
            get<DispatcherProvider>(),
            get<NetworkHelper>(),
            get(),
            get<EventResultsApi>(),
            get<DateHelperWrapper>()
        )
    }
    factory {
        BluetoothDiscoveryViewModelRef(
            get<DispatcherProvider>(),
            get<IProductRepository>(),
            get<IFirmwareRepository>(),
            get(),
            get<BleClient>(),
            get<NetworkHelper>(),
            get()
        )
    }
    factory {
        // The qualified get() picks the definition registered under SpQualifiers.foregroundState
        // rather than an unqualified one of the same type. Every view model here that uses this
        // qualifier receives what that one definition provides.
        LivePracticeViewModel(
            get<DispatcherProvider>(),
            get<Long>(),
            get<PracticeRepository>(),
            get<NetworkHelper>(),
            get<TtsManager>(),
            get(SpQualifiers.foregroundState),
            get()
        )
    }

    factory {
        // Sixteen inferred arguments are followed by the qualified one. That qualifier must stay
        // on the parameter it is meant for, because a bare get() there would resolve a different
        // definition.
        X2RaceLinkOnboardingViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(SpQualifiers.foregroundState)
        )
    }

    factory {
        // Here the qualified argument is thirteenth of fourteen, not last. Reordering the
        // constructor parameters means moving the qualifier along with them.
        X2RaceLinkProductViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(),
            get(SpQualifiers.foregroundState),
            get()
        )
    }

    factory {
        // The leading Int is looked up by type, as for TrackOverviewModel, so one must be
        // available at request time.
        X2RaceLinkProductSettingsViewModel(get<Int>(), get(), get(), get(), get())
    }

    factory {
        // All three arguments are inferred from the constructor's parameter types.
        SelectSportViewModel(
            get(),
            get(),
            get()
        )
    }

    factory {
        // The ninth and last argument is the qualified one; the eight before it are inferred.
        CmotViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(SpQualifiers.foregroundState))
    }

    factory {
        // Context and String are matched by type, so a String has to be available when the view
        // model is requested. LiveClassificationService comes from getInstance() rather than from
        // Koin, so replacing definitions in this module does not affect it. prefs is passed by
        // name, so its place in the argument list does not depend on parameter order.
        Tracking2ViewModel(get<Context>(), get<String>(), get(), get(), LiveClassificationService.getInstance(), prefs = get())
    }
}
