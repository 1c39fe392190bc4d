/*
 * Resolves, from the Koin container the real SpeedhiveApplication started, each type that the
 * application's start and MainActivity request. koin.get throws when no definition matches, so
 * each bare call is itself the assertion. For Prefs and DialogDispatcher the test also checks that
 * two lookups return the same instance. The first assertion ensures that Robolectric built the
 * real application class, since no @Config replaces it here.
 */
package com.dornevik.speedhive.di

import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.review.InAppReviewManager
import com.dornevik.speedhive.managers.review.ReviewPromptManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.update.InAppUpdateManager
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.push.NotificationSyncService
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/**
 * The real SpeedhiveApplication starts Koin with the app's modules; every definition that its
 * onCreate and MainActivity ask for resolves.
 */
@RunWith(RobolectricTestRunner::class)
class AppKoinTest {

    @Test
    fun whatTheStartAsksForResolves() {
        // Without this guard the lookups below could run against whatever application Robolectric
        // built instead, and the test would prove nothing about SpeedhiveApplication.
        assertTrue(ApplicationProvider.getApplicationContext<android.content.Context>() is SpeedhiveApplication)
        // GlobalContext.get() throws if Koin was never started, so this line also checks that the
        // application's onCreate started it.
        val koin = GlobalContext.get()

        // SpeedhiveApplication.onCreate
        koin.get<InAppUpdateManager>()
        koin.get<AppSupportRepository>()
        koin.get<UsersAndProductsApi>()
        koin.get<RemoteConfigManager>()
        koin.get<PopupController>()
        koin.get<CountryHelper>()
        koin.get<AuthenticationManager>()
        koin.get<AppScope>()
        koin.get<DispatcherProvider>()
        koin.get<NetworkHelper>()
        // The lookup has to carry the same qualifier as the definition. An unqualified request for
        // MutableStateFlow<Boolean> would not match this binding.
        koin.get<MutableStateFlow<Boolean>>(SpQualifiers.foregroundState)
        koin.get<NotificationSyncService>()
        koin.get<LicenseExpiryReminder>()
        koin.get<Analytics>()
        // Shared by the application and MainActivity.
        assertSame(koin.get<Prefs>(), koin.get<Prefs>())
        assertSame(koin.get<DialogDispatcher>(), koin.get<DialogDispatcher>())

        // MainActivity
        koin.get<RootNavigator>()
        koin.get<MainViewModel>()
        koin.get<InAppReviewManager>()
        koin.get<ReviewPromptManager>()
    }
}
