package com.dornevik.speedhive.di

import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.dispatchers.AppScope
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.cancel
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * The real application, started as a device starts it in a fresh process:
 * - no Koin, no WorkManager and no androidx.startup or process lifecycle state is set up yet
 *   (Robolectric keeps those of the previous test in the same JVM);
 * - the device has a connected network with internet (Robolectric's default network has none);
 * - the manifest's content providers are created before Application.onCreate, as the process start
 *   does: Firebase's init provider first, then androidx.startup's InitializationProvider, whose
 *   initializers start the process lifecycle (Robolectric creates a provider only when a resolver
 *   first asks for it, so these never ran);
 * - the app store is Play Core's own stand-in, FakeAppUpdateManager, answering with no update (a
 *   test may set one available on it).
 * Crash reporting is off on the test device, so no Firebase server is asked for an installation id.
 */
class FreshStartApp : SpeedhiveApplication() {
    override fun onCreate() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        AppInitializer::class.java.getDeclaredMethod("setDelegate", AppInitializer::class.java)
            .apply { isAccessible = true }.invoke(null, null)
        val process = ProcessLifecycleOwner.get()
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true,
            "registry" to LifecycleRegistry(process)).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(process, value)
        }
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()

        val connectivity = getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })

        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers
            .sortedByDescending { it.initOrder }
            .forEach { contentResolver.acquireContentProviderClient(it.authority)?.close() }
        super.onCreate()
    }

    /**
     * Robolectric ends each test's application here. Its app-wide coroutines end with it: left
     * running, one could still put a view into this test's last activity, and that view's first frame
     * would then be drawn while the next test's device is set up, with no ActivityThread yet.
     */
    override fun onTerminate() {
        GlobalContext.getOrNull()?.getOrNull<AppScope>()?.scope?.cancel()
        super.onTerminate()
    }

    override fun onKoinStarted() {
        loadKoinModules(module { single<AppUpdateManager> { FakeAppUpdateManager(androidContext()) } })
    }
}
