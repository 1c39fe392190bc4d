/*
 * Builds the Koin graph that supplies app-wide services, each bound to its interface type so
 * consumers must request the interface and not the implementation. Every `single` entry is created
 * on first request and then shared, while the one `factory` entry builds a new object per
 * injection. Each `get()` call is filled from the graph by the parameter type it occupies, so
 * every type it needs must be bound here or in another loaded module.
 */
package com.dornevik.speedhive.di

import android.os.Build
import androidx.core.view.ViewCompat
import androidx.work.WorkManager
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.RootNavigatorImpl
import com.dornevik.speedhive.dispatchers.AppDispatcherProvider
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.AppScopeImpl
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DialogDispatcherImpl
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.features.popups.PopupControllerImpl
import com.dornevik.speedhive.helpers.ExpiryNotificationDisplayer
import com.dornevik.speedhive.helpers.ExpiryNotificationDisplayerImpl
import com.dornevik.speedhive.helpers.ExpiryWorkManagerSchedulerImpl
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.managers.FeatureManager
import com.dornevik.speedhive.managers.FeatureManagerImpl
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManagerImpl
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.persistence.PrefsImpl
import com.dornevik.speedhive.repositories.localstorage.Storage
import com.dornevik.speedhive.repositories.localstorage.StorageImpl
import kotlinx.coroutines.flow.MutableStateFlow
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val appModule = module {

    // The cast throws ClassCastException when the running Application is of another class.
    single { androidApplication() as SpeedhiveApplication }
    single { AnalyticsManager(androidApplication()) as Analytics }
    single { RemoteConfigManagerImpl() as RemoteConfigManager }
    single { AppDispatcherProvider() as DispatcherProvider }
    single { AppScopeImpl(get()) as AppScope }
    single { StorageImpl(androidContext()) as Storage }
    single { PrefsImpl(androidContext()) as Prefs }
    single {
        // Because this is a single, the SDK level, the hard-coded string and the generated view id
        // are read once and fixed for the process; the five `get()` arguments resolve by the
        // constructor's parameter types, not by position here.
        PopupControllerImpl(
            get(),
            Build.VERSION.SDK_INT,
            "1.68.1",
            get(),
            get(),
            get(),
            get(),
            get(),
            ViewCompat.generateViewId(),
        ) as PopupController
    }
    single { FeatureManagerImpl(get()) as FeatureManager }
    // Injection sites must use the same qualifier to receive this shared flow, whose value starts
    // as false.
    single(SpQualifiers.foregroundState) { MutableStateFlow(false) }
    single<DialogDispatcher> { DialogDispatcherImpl() }
    single<RootNavigator> { RootNavigatorImpl() }
    single<LicenseExpiryReminder> {
        // WorkManager.getInstance(context) requires WorkManager to be initialized by the time this
        // single is first resolved.
        ExpiryWorkManagerSchedulerImpl(WorkManager.getInstance(androidContext()), androidContext().resources)
    }
    // A factory, so each injection site receives a fresh displayer.
    factory<ExpiryNotificationDisplayer> {
        ExpiryNotificationDisplayerImpl(androidContext(), get())
    }
}
