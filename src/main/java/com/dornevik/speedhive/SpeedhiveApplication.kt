/*
 * Boots the app-wide object graphs and wires the long-lived background observers for the process.
 * onCreate starts Koin first, then the legacy RestService and BluetoothService singletons, then
 * the remote config, auth and notification setup. Lifecycle callbacks record the started activity
 * in currentlyActiveActivity, which mirrors into currentActivityFlow, while ProcessLifecycleOwner
 * drives the shared foregroundState flag. The sign-in, connectivity, dialog and license-reminder
 * collectors run on appScope and place Compose overlays into whichever AppCompatActivity is
 * current. The class also supplies the Dagger AppComponent for MvvmApplication and a Coil image
 * loader that can decode SVG.
 */
package com.dornevik.speedhive

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import coil.ImageLoader
import coil.ImageLoaderFactory
import coil.decode.SvgDecoder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.dornevik.mvvm.MvvmApplication
import com.dornevik.mvvm.injects.AppComponent
import com.dornevik.mvvm.injects.AppContextModule
import com.dornevik.mvvm.injects.DaggerAppComponent
import com.dornevik.speedhive.adapters.ActivityLifecycleCallbacksAdapter
import com.dornevik.speedhive.di.SpQualifiers
import com.dornevik.speedhive.di.appModule
import com.dornevik.speedhive.di.flavorModule
import com.dornevik.speedhive.di.hardwareModule
import com.dornevik.speedhive.di.legacySupportModule
import com.dornevik.speedhive.di.miscModule
import com.dornevik.speedhive.di.networkModule
import com.dornevik.speedhive.di.repositoryModule
import com.dornevik.speedhive.di.viewModelsModule
import com.dornevik.speedhive.di.workerModule
import com.dornevik.speedhive.di.wrappersModule
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.features.popups.TriggerEvent
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.LicenseExpiryReminder
import com.dornevik.speedhive.helpers.ProductTracker
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.AuthState
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.managers.tracking.google.CrashlyticsWrapper
import com.dornevik.speedhive.managers.update.InAppUpdateManager
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.RestService
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.services.bluetooth.BluetoothService
import com.dornevik.speedhive.services.push.NotificationChannelHelper
import com.dornevik.speedhive.services.push.NotificationSyncService
import com.dornevik.speedhive.ui.widgets.ChipMessage
import com.dornevik.speedhive.ui.widgets.FloatingChip
import com.dornevik.speedhive.ui.widgets.SignInProgress
import com.dornevik.speedhive.utils.OkHttpHelper
import com.dornevik.speedhive.utils.extensions.injectComposableView
import com.dornevik.speedhive.utils.extensions.removeViewById
import com.dornevik.speedhive.utils.extensions.throttleFirst
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.androidx.workmanager.koin.workManagerFactory
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import timber.log.Timber

@Suppress("BlockingMethodInNonBlockingContext")
@OptIn(FlowPreview::class)
open class SpeedhiveApplication : MvvmApplication(), DefaultLifecycleObserver, ImageLoaderFactory {

    companion object {
        /**
         * Set at the start of onCreate; because it is lateinit, reading it earlier throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        lateinit var appContext: Context
    }

    /**
     * Koin's inject() is lazy, so each of these is resolved on first access, and that access must
     * come after startKoin in onCreate.
     */
    private val inAppUpdateManager: InAppUpdateManager by inject()
    private val appSupportRepository: AppSupportRepository by inject()
    internal val usersAndProductsApi: UsersAndProductsApi by inject()
    internal val prefs: Prefs by inject()
    private val remoteConfigManager: RemoteConfigManager by inject()
    private val popupController: PopupController by inject()
    private val countryHelper: CountryHelper by inject()
    private val authenticationManager: AuthenticationManager by inject()
    private val appScope: AppScope by inject()
    internal val dispatcherProvider: DispatcherProvider by inject()
    private val networkHelper: NetworkHelper by inject()
    /**
     * A shared flag under its own qualifier: onResume and onPause here write it, and
     * handleSigninSignout waits on it before removing the loading overlay.
     */
    private val foregroundState: MutableStateFlow<Boolean> by inject(SpQualifiers.foregroundState)
    private val appLevelDialog: DialogDispatcher by inject()
    private val notificationSyncService: NotificationSyncService by inject()
    private val licenseExpiryReminder: LicenseExpiryReminder by inject()

    /**
     * Holds the most recently started activity, or null once it stops; the private setter also
     * pushes each value into currentActivityFlow so observeConnectivity reacts.
     */
    var currentlyActiveActivity: Activity? = null
        private set(value) {
            field = value
            currentActivityFlow.value = value
        }

    /**
     * Holds the delayed trouble-dialog job started on AuthState.InProgress; every authState
     * emission cancels it first.
     */
    private var failedSignInTimerJob: Job? = null
    private val currentActivityFlow = MutableStateFlow<Activity?>(null)

    /**
     * The ids are generated once per process, so inject and remove calls in any activity address
     * the same overlay view.
     */
    internal val loadingViewId = ViewCompat.generateViewId()
    private val connectionViewId = ViewCompat.generateViewId()

    override fun onCreate() {
        super<MvvmApplication>.onCreate()

        // Assigned before anything else so code that runs later in onCreate can use the static
        // context.
        appContext = applicationContext

        startKoin {
            androidLogger(Level.NONE)
            androidContext(this@SpeedhiveApplication)
            workManagerFactory()
            modules(
                appModule, hardwareModule,
                networkModule, repositoryModule,
                viewModelsModule, legacySupportModule,
                wrappersModule, miscModule, flavorModule,
                workerModule
            )
        }

        // A hook for subclasses, called once the Koin graph exists and before the rest of the
        // setup runs.
        onKoinStarted()

        // The older screens reach the servers through RestService; its clients are built here,
        // once Koin can hand it the OkHttpHelper.
        RestService.getInstance().init(this)
        // The X2 Link screens scan and connect through BluetoothService's RxBleClient.
        BluetoothService.getInstance().init(this)

        // Counts app launches in the user preferences.
        UserPreferencesHelper.addAppOpenedCount(this)

        appSupportRepository.loadData()

        remoteConfigManager.init()
        countryHelper.init()
        NotificationChannelHelper.initChannels(this)

        // Undeliverable errors are only logged, anything else is passed on to the thread's handler
        RxJavaPlugins.setErrorHandler { e ->
            if (e is UndeliverableException) {
                // UndeliverableException is RxJava's wrapper for an error that arrives after its
                // subscriber is gone; logging it keeps the process alive.
                Timber.e(e)
            } else {
                // If the thread has no handler, the safe call skips it and the error is dropped.
                Thread.currentThread().let { thread ->
                    thread.uncaughtExceptionHandler?.uncaughtException(
                        thread,
                        e
                    )
                }
            }
        }

        // Observing the process lifecycle makes onResume and onPause reflect the whole app's
        // visibility, not one activity's.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)

        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacksAdapter() {
            override fun onActivityStarted(activity: Activity) {
                currentlyActiveActivity = activity
            }

            override fun onActivityStopped(activity: Activity) {
                // The reference is cleared only when the current activity itself stops. When B
                // starts before A stops, as in a normal transition, A's stop leaves B in place.
                if (activity.toString() == currentlyActiveActivity?.toString()) {
                    currentlyActiveActivity = null
                }
            }
        })

        // A popup check runs once per process start; AppInForeground is triggered separately on
        // each resume.
        popupController.trigger(TriggerEvent.AppStart)

        // The first callback refreshes the user credentials on appScope. The second logs the user
        // out locally and clears the Crashlytics user id.
        authenticationManager.init({
            appScope.scope.launch {
                refreshUserCredentials(this@SpeedhiveApplication)
            }
        }) {
            UserPreferencesHelper.performLogout(this)
            CrashlyticsWrapper.setUserId("")
        }

        // These collectors are launched on appScope, so they keep running for as long as that
        // scope does, across activities.
        handleSigninSignout()
        observeConnectivity()
        observeTopLevelDialogs()
        handleLicenseExpiryReminders()

        appScope.scope.launch {
            with(CrashlyticsWrapper) {
                this.init(this@SpeedhiveApplication)
                // The crash flag is read only after init, and is then stored in prefs.
                val hasCrashed = CrashlyticsWrapper.didCrashLastRun()
                prefs.setCrashHappened(hasCrashed)
            }
            ProductTracker(
                this@SpeedhiveApplication,
                get<Analytics>(),
                appSupportRepository
            ).trackProductData()
            // Probes whether this device needs the bundled certificate (only old Android versions do).
            get<OkHttpHelper>().testSslConnection()
        }

        // Only register token sync when api available
        if (GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS
        )
            // Token sync is started only when Play services report SUCCESS; on other devices it is
            // never launched.
            notificationSyncService.launchTokenSync()

        inAppUpdateManager.checkForUpdates()
    }

    private fun handleLicenseExpiryReminders() {
        // Each new value of the stored products reschedules every reminder, or cancels all of them
        // when the list is null or empty.
        prefs.accountProductsFlow.onEach { products ->
            if (products?.products.isNullOrEmpty()) licenseExpiryReminder.cancelAll()
            else licenseExpiryReminder.scheduleAll(products?.products!!)
        }.flowOn(dispatcherProvider.io).launchIn(appScope.scope)


        /** Fetch the products once for a signed-in user when none are stored yet,
         * so that the reminders can be scheduled. */
        prefs.userCredsFlow.filter { it != null }.take(1).onEach { creds ->
            val userId = creds?.userId ?: return@onEach
            // This runs once, for the first non-null credentials. If no products are stored, it
            // fetches them blocking on the io dispatcher and saves them. The save then reaches the
            // collector above, which schedules the reminders.
            if (prefs.accountProductsFlow.value?.products.isNullOrEmpty())
                usersAndProductsApi.getProducts(userId).blockingFirst()
                    .apply { prefs.saveAccountsProductsChipsModel(this) }
        }.flowOn(dispatcherProvider.io).launchIn(appScope.scope)

    }

    private fun handleSigninSignout() {
        authenticationManager.authState.onEach { authState ->
            // A sign-in that ends (or starts again) stops the timer of the trouble dialog.
            failedSignInTimerJob?.cancel()
            // return@onEach only ends this lambda; the state still flows on downstream, so
            // InteractiveSigninRequired is handled even when no AppCompatActivity is current.
            val activity = currentlyActiveActivity as? AppCompatActivity ?: return@onEach

            when (authState) {
                is AuthState.InProgress -> {
                    // Overlays the sign-in progress view on the current activity under
                    // loadingViewId.
                    activity.injectComposableView(loadingViewId) {
                        SignInProgress()
                    }
                    // This job runs showSigninDialogAfterDelay for this activity, and the next
                    // authState emission cancels it.
                    failedSignInTimerJob = appScope.scope.launch { showSigninDialogAfterDelay(this@SpeedhiveApplication, activity) }
                }
                else -> foregroundState.filter { it }.take(1)
                    .onEach {
                        // Runs once the app is in the foreground, at once if foregroundState
                        // already holds true. Each such auth state launches its own one-shot
                        // collector.
                        removeLoadingViewOnSignin(activity, this@SpeedhiveApplication, false)
                    }.flowOn(dispatcherProvider.main).launchIn(appScope.scope)
            }
        }.filterIsInstance<AuthState.InteractiveSigninRequired>()
            .throttleFirst(2000L)
            .onEach {
                // The sign-in flow needs an activity, so it is skipped when none is current.
                currentlyActiveActivity?.let {
                    authenticationManager.launchSigninFlow(it)
                }
            }
            .flowOn(dispatcherProvider.main).launchIn(appScope.scope)
    }

    @SuppressLint("InlinedApi")
    private fun observeConnectivity() {
        // combine emits only after both flows have produced a value, and again whenever either
        // changes. mapNotNull drops null and non-AppCompat values, so the last AppCompatActivity
        // is kept. For example, offline in A places the chip in A; if B then starts, the chip is
        // placed in B too.
        networkHelper
            .connectedFlow
            .combine(
                currentActivityFlow.mapNotNull { if (it is AppCompatActivity) it else null }
            ) { isConnected, activity ->
                if (!isConnected) {
                    activity.injectComposableView(connectionViewId) {
                        FloatingChip(message = ChipMessage.NoInternet) {
                            // Opens the system connectivity panel only when the chip message
                            // carries an action hint. That action is an Android 10 constant, and
                            // the annotation above silences lint's inlined-API warning.
                            if (it.actionHintRes != null)
                                activity.startActivity(
                                    Intent(Settings.Panel.ACTION_INTERNET_CONNECTIVITY)
                                )
                        }
                    }
                } else if (isConnected) {
                    // Removes the chip only from the activity in the latest combination.
                    activity.removeViewById(connectionViewId)
                }
            }.flowOn(dispatcherProvider.main).launchIn(appScope.scope)
    }

    private fun observeTopLevelDialogs() {
        // Only TopLevel dialogs are handled here; other Dialog types pass by this collector.
        appLevelDialog.dialogsFlow
            .filterIsInstance<Dialog.TopLevel>()
            .onEach {
                when (it) {
                    Dialog.TopLevel.NotificationsAreDisabled -> withContext(dispatcherProvider.main) {
                        // The dialog is built on the main dispatcher.
                        injectTopLevelDialog(this@SpeedhiveApplication)
                    }
                }
            }
            .flowOn(dispatcherProvider.main)
            .launchIn(appScope.scope)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // MultiDex.install must run here, before onCreate, so classes in secondary dex files can
        // load on platforms without native multidex.
        MultiDex.install(this)
    }

    override fun createAppComponent(): AppComponent {
        // Gives the MvvmApplication base its Dagger component, with this application as its
        // context.
        return DaggerAppComponent.builder().appContextModule(AppContextModule(this)).build()
    }

    /**
     * Empty by default, so subclasses override it only to add setup.
     */
    open fun onKoinStarted() {}

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Triggered on every return of the whole process to the foreground, not only on first
        // launch.
        popupController.trigger(TriggerEvent.AppInForeground)
        foregroundState.value = true
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Setting this false makes the collectors waiting in handleSigninSignout hold off until
        // the next resume.
        foregroundState.value = false
    }

    /**
     * Coil requests the loader from this factory when it needs its shared loader; adding
     * SvgDecoder lets that loader decode SVG images.
     */
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(this)
        .components {
            add(SvgDecoder.Factory())
        }
        .build()

}
