/*
 * Wraps a Play Core AppUpdateManager to check for, start and finish in-app updates, and reports
 * the outcome through a single StateFlow of UpdateStatus. The lifecycle callbacks register the
 * install-state listener in onCreate, remove it in onDestroy, and look for a finished download on
 * each resume, so events arrive only between create and destroy. The public check and start calls
 * launch on appScope and hand off to suspend variants that await the update info, so errors are
 * caught and published as Failed instead of being thrown to the caller. The suspend paths and the
 * listener all write the same flow, so the latest write wins. Unforced checks are throttled to one
 * per 24 hours, using a timestamp kept in Prefs.
 */
package com.dornevik.speedhive.managers.update

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.utils.doNothingHere
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import timber.log.Timber

class InAppUpdateManagerImpl(
    private val prefs: Prefs,
    private val appUpdateManager: AppUpdateManager,
    private val appScope: AppScope,
) : InAppUpdateManager {

    /**
     * This is held in memory only, so after a process restart checkForInProgressUpdate ignores
     * in-progress updates not yet downloaded. It is cleared only by a CANCELED install state.
     */
    private var _lastRequestedUpdateType: Int? = null
    /**
     * Starts as None. Every path in this class writes its result here rather than returning it.
     */
    private val _updateStatus = MutableStateFlow<UpdateStatus>(UpdateStatus.None)
    override val updateStatusFlow: StateFlow<UpdateStatus> = _updateStatus.asStateFlow()

    /**
     * Kept in a field so the same instance goes to both registerListener and unregisterListener; a
     * new lambda at either call would not match the registered one.
     */
    private val installStateUpdatedListener = InstallStateUpdatedListener { state ->
        handleInstallState(state)
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        appUpdateManager.registerListener(installStateUpdatedListener)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        appUpdateManager.unregisterListener(installStateUpdatedListener)
    }

    /**
     * Runs on every resume, so a flexible download that finished while the app was in the
     * background is still reported.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        checkForInProgressUpdate()
    }

    /**
     * Returns right away; the result appears later in updateStatusFlow.
     */
    override fun checkForUpdates(forceCheck: Boolean) {
        appScope.scope.launch {
            checkForUpdatesAsync(forceCheck)
        }
    }

    suspend fun checkForUpdatesAsync(forceCheck: Boolean) {
        try {
            // Check if we should skip based on last check time
            if (!forceCheck && !shouldCheckForUpdate()) {
                Timber.d("Skipping update check - too recent")
                return
            }

            Timber.d("Checking for updates...")

            // Suspends until the Play task completes; a failed task throws here and is handled by
            // the catch below.
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            // Recorded only after a successful fetch, whether or not an update exists, so a failed
            // fetch does not start the 24-hour wait.
            updateLastCheckTime()

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                val updateInfo = appUpdateInfo.toUpdateInfo()
                Timber.d("Update available: $updateInfo")
                _updateStatus.value = updateInfo.mapToStatus()
            } else {
                // Any other availability value resets the status to None, including an update
                // already in progress.
                _updateStatus.value = UpdateStatus.None
                Timber.d("No updates available")
            }

        } catch (e: Throwable) {
            Timber.e(e, "failed to check updates")
            _updateStatus.value = UpdateStatus.Failed(e)
        }
    }

    override fun startFlexibleUpdate(activity: Activity?) {
        // A null activity does nothing and leaves the status unchanged.
        if (activity == null) return
        appScope.scope.launch {
            startFlexibleUpdateAsync(activity)
        }
    }

    suspend fun startFlexibleUpdateAsync(activity: Activity) {
        try {
            // Set before the fetch, so it stays FLEXIBLE even if the fetch fails or no update is
            // allowed.
            _lastRequestedUpdateType = AppUpdateType.FLEXIBLE
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                Timber.d("Starting flexible update")

                val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).build()
                // The returned task is not awaited; download progress comes back through
                // installStateUpdatedListener.
                appUpdateManager.startUpdateFlow(appUpdateInfo, activity, options)
            } else {
                Timber.w("Flexible update not available")
                // An unavailable or disallowed update is reported as Canceled, not Failed.
                _updateStatus.value = UpdateStatus.Canceled
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to start flexible update")
            _updateStatus.value = UpdateStatus.Failed(e)
        }
    }

    override fun startImmediateUpdate(activity: Activity?) {
        if (activity == null) return
        appScope.scope.launch {
            startImmediateUpdateAsync(activity)
        }
    }

    /**
     * Same flow as the flexible variant, but it requests and checks the IMMEDIATE type.
     */
    suspend fun startImmediateUpdateAsync(activity: Activity) {
        try {
            _lastRequestedUpdateType = AppUpdateType.IMMEDIATE
            val appUpdateInfo = appUpdateManager.appUpdateInfo.await()

            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                Timber.d("Starting immediate update")

                val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                appUpdateManager.startUpdateFlow(appUpdateInfo, activity, options)
            } else {
                Timber.w("Immediate update not available")
                _updateStatus.value = UpdateStatus.Canceled
            }
        } catch (e: Throwable) {
            Timber.e(e, "Failed to start immediate update")
            _updateStatus.value = UpdateStatus.Failed(e)
        }
    }

    override fun completeFlexibleUpdate() {
        Timber.d("Completing flexible update")
        // Meant to follow a Downloaded status; it asks Play Core to install the downloaded
        // flexible update.
        appUpdateManager.completeUpdate()
    }

    override fun cancel() {
        Timber.d("Update canceled by user")
        // Changes only the local status; no Play Core call is made, so any download in progress
        // keeps going.
        _updateStatus.value = UpdateStatus.Canceled
    }

    private fun checkForInProgressUpdate() {
        // Uses a success callback because onResume is not a coroutine. With no failure listener, a
        // failed query leaves the status unchanged.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                Timber.d("Flexible update downloaded, ready to install")
                _updateStatus.value = UpdateStatus.Downloaded
                return@addOnSuccessListener
            }
            // Availability values other than a developer-triggered update in progress are ignored
            // here.
            when (appUpdateInfo.updateAvailability()) {
                UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> {
                    Timber.d("Update in progress detected")

                    when (_lastRequestedUpdateType) {
                        AppUpdateType.FLEXIBLE -> {
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                Timber.d("Flexible update downloaded, ready to install")
                                _updateStatus.value = UpdateStatus.Downloaded
                            }
                        }

                        AppUpdateType.IMMEDIATE -> {
                            // Only logs; the status is left as it was.
                            Timber.d("Immediate update was canceled/interrupted")
                        }

                    }
                }
            }
        }
    }

    private fun handleInstallState(state: InstallState) {
        Timber.d("Install state: ${state.installStatus()}")

        when (state.installStatus()) {
            InstallStatus.DOWNLOADING -> {
                // A total of 0 would divide by zero, so the progress falls back to 0. Multiplying
                // before dividing keeps precision: 3,000,000 of 12,000,000 bytes gives 300,000,000
                // / 12,000,000 = 25.
                val progress = if (state.totalBytesToDownload() > 0) {
                    (state.bytesDownloaded() * 100 / state.totalBytesToDownload()).toInt()
                } else 0
                Timber.d("Downloading update: $progress%")
                _updateStatus.value = UpdateStatus.Downloading(progress)
            }

            InstallStatus.DOWNLOADED -> {
                Timber.d("Update downloaded")
                _updateStatus.value = UpdateStatus.Downloaded
            }

            InstallStatus.CANCELED -> {
                Timber.d("Update canceled")
                _updateStatus.value = UpdateStatus.Canceled
                // The only place the requested type is cleared.
                _lastRequestedUpdateType = null
            }

            InstallStatus.FAILED -> {
                Timber.e("Update failed: ${state.installErrorCode()}")
                // The error code is wrapped in an Exception so consumers see the same Failed shape
                // as thrown errors.
                _updateStatus.value = UpdateStatus.Failed(Exception("Update failed with code: ${state.installErrorCode()}"))
            }

            InstallStatus.INSTALLED -> {
                // The status is not changed on INSTALLED.
                Timber.d("Update installed")
            }

            else -> {
                // Other statuses, such as pending or installing, are ignored.
                doNothingHere()
            }
        }
    }

    /**
     * Copies the Play Core fields into the app's UpdateInfo, which checkForUpdatesAsync then maps
     * to a status.
     */
    private fun AppUpdateInfo.toUpdateInfo() = UpdateInfo(
        availableVersionCode = availableVersionCode(),
        updatePriority = updatePriority(),
        clientVersionStalenessDays = clientVersionStalenessDays(),
        isFlexibleAllowed = isUpdateTypeAllowed(AppUpdateType.FLEXIBLE),
        isImmediateAllowed = isUpdateTypeAllowed(AppUpdateType.IMMEDIATE),
        totalBytesToDownload = totalBytesToDownload(),
        bytesDownloaded = bytesDownloaded(),
        installStatus = installStatus()
    )

    private fun shouldCheckForUpdate(): Boolean {
        // A missing key defaults to 0, so the first unforced check always goes through.
        val lastCheckTime = prefs.get("last_update_check", 0L)
        val currentTime = System.currentTimeMillis()
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, which fits in an Int. The comparison is strictly
        // greater-than, so a check exactly 24 hours later is still skipped.
        return (currentTime - lastCheckTime) > UPDATE_CHECK_INTERVAL_HOURS * 60 * 60 * 1000
    }

    private fun updateLastCheckTime() {
        prefs.save("last_update_check", System.currentTimeMillis())
    }

    companion object {
        private const val UPDATE_CHECK_INTERVAL_HOURS = 24
    }
}
