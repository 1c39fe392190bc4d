/*
 * Keeps this device's push-notification installation on the server in step with login state and
 * the stored FCM token. Logged-in state is combined with the non-null token flow: logging out
 * deregisters the saved installation, while any token or login change while logged in registers
 * and saves the returned installation id. Network failures and wrapped token-acquisition failures
 * restart the whole pipeline after a pause, up to a limit. The installation id under a single
 * prefs key is the state shared by both paths.
 */
package com.dornevik.speedhive.services.push

import com.google.firebase.messaging.FirebaseMessaging
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.models.push.InstallationRequest
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.api.NotificationsApi
import com.dornevik.speedhive.utils.extensions.FcmTokenRegistrationFailed
import com.dornevik.speedhive.utils.extensions.acquireToken
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retryWhen
import timber.log.Timber
import java.io.IOException

private const val MAX_RETRY_ATTEMPTS = 5

class NotificationSyncServiceImpl(
        private val networkHelper: NetworkHelper,
        private val notificationsApi: NotificationsApi,
        private val prefs: Prefs,
        private val authenticationManager: AuthenticationManager,
        private val dispatcherProvider: DispatcherProvider,
        private val appScope: AppScope) : NotificationSyncService {

    /**
     * Nothing runs until a logged-in value and a non-null token have each arrived at least once;
     * after that, either one changing reruns the registration step.
     */
    override fun launchTokenSync() {
        authenticationManager.loggedInState
                .onEach { isLoggedIn ->
                    if (!isLoggedIn) {
                        // With no saved id there is nothing to deregister, but the false value
                        // still reaches the combine step, which then skips registration.
                        val installationId = prefs.getNullableString(INSTALLATION_ID_KEY)
                                ?: return@onEach

                        Timber.d("de-registering installation")
                        notificationsApi.deregister(installationId)
                        // The id is deleted only after the server call returns, so a failed call
                        // keeps it and a retry attempts deregistration again.
                        prefs.delete(INSTALLATION_ID_KEY)
                        Timber.d("deregistered $installationId")
                    }
                }.combine(prefs.fcmTokenFlow.filterNotNull(), { isLoggedIn, token ->
                    if (!isLoggedIn) return@combine
                    Timber.d("registering installation")
                    // Null on first registration; the id saved below is sent on later token
                    // refreshes.
                    val installationId = prefs.getNullableString(INSTALLATION_ID_KEY)
                    val installationRequest = InstallationRequest(
                            handle = token,
                            installationId = installationId,
                            userId = requireNotNull(prefs.userCreds?.userId))

                    val installationResponse = notificationsApi.register(installationRequest)

                    prefs.save(INSTALLATION_ID_KEY, installationResponse.installationId)
                    Timber.d("registered ${installationResponse.installationId}")

                }).retryWhen { cause, attempt ->
                    if ((cause is IOException || cause.cause is FcmTokenRegistrationFailed) && attempt < MAX_RETRY_ATTEMPTS) {
                        Timber.w(cause, "failed to handle fcm token, retrying in $FCM_RETRY_TIMEOUT ms")
                        delay(FCM_RETRY_TIMEOUT)
                        true
                    } else {
                        false
                    }
                }
                .catch { Timber.e(it) }
                .flowOn(dispatcherProvider.io)
                .launchIn(appScope.scope)
    }

    private fun forceRefreshTokenIfEmpty() {
        // Once connected, fetch a fresh FCM token if none is stored yet
        networkHelper.connectedFlow
                .filter { it }
                .onEach {
                    val token = prefs.fcmTokenFlow.value

                    // An empty string is handled like a missing token.
                    if (token.isNullOrEmpty()) {
                        val instance = FirebaseMessaging.getInstance()
                        val freshToken = instance.acquireToken()
                        prefs.saveFcmToken(freshToken)
                    }
                }.launchIn(appScope.scope)
    }

    private companion object {
        /**
         * Five retries at 3000 ms add at most 15 seconds of waiting.
         */
        private const val FCM_RETRY_TIMEOUT: Long = 3000
        private const val INSTALLATION_ID_KEY = "installationId"
    }
}
