/*
 * Gives out OkHttp client builders that use CustomTrust only on devices at or below Android 7.0
 * whose stored SSL-pinning preference is on; in every other case the builder is a plain one.
 * testSslConnection writes that preference. On those devices it sends the same HEAD probe through
 * a default client and a CustomTrust client in parallel. It stores whether only the trusted one
 * gets through. Builders made before the probe finishes use whatever value was stored earlier.
 */
package com.dornevik.speedhive.utils

import android.content.Context
import android.os.Build
import android.os.Bundle
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.services.CustomTrust
import javax.net.ssl.SSLHandshakeException
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

class OkHttpHelperImpl(private val context: Context, private val analytics: Analytics, private val appScope: AppScope) : OkHttpHelper {

    // Only devices up to Android 7.0 are probed for the SSL pinning workaround.
    private val certWorkaroundRequired = Build.VERSION.SDK_INT <= Build.VERSION_CODES.N

    override fun provideBuilder(): OkHttpClient.Builder {
        val clientBuilder = runCatching {
            // require throws if either condition is false; runCatching turns that, or a failure
            // inside CustomTrust, into null.
            require(certWorkaroundRequired && UserPreferencesHelper.useSslPinning(context))

            CustomTrust(context).clientBuilder
        }.getOrNull()

        // A null result falls back to OkHttp's default trust settings.
        return clientBuilder ?: OkHttpClient.Builder()
    }

    /**
     * Returns the launched Job at once; a caller can join it to wait until the preference is
     * written.
     */
    override suspend fun testSslConnection(): Job {
        return appScope.scope.launch {

            // On newer devices the Job completes without touching the preference or analytics.
            if (certWorkaroundRequired) {
                // give up the probe after 5 seconds
                withTimeoutOrNull(5000) {
                    // test ssl pinning
                    val normalCall = async {
                        // runCatching keeps execute's exception in the Result, so one failed probe
                        // does not cancel the other.
                        val okHttpClient = OkHttpClient.Builder().build()
                        okHttpClient.newCall(buildProbeRequest()).runCatching { execute() }
                    }
                    val trustedCall = async {
                        val okHttpClient = CustomTrust(context).clientBuilder.build()
                        okHttpClient.newCall(buildProbeRequest()).runCatching { execute() }
                    }

                    // If the 5-second limit passes while awaiting, this block is cancelled and
                    // nothing is saved or reported.
                    normalCall.await().run {
                        // True only when the default client fails the handshake and the trusted
                        // client succeeds. A timeout, any other error, or a handshake failure on
                        // both clients gives false. trustedCall is awaited only after a handshake
                        // failure.
                        val sslPinningRequired = exceptionOrNull() is SSLHandshakeException && trustedCall.await().isSuccess

                        "sslPinningRequired = ${sslPinningRequired}".brickDebug()

                        // save to preferences
                        UserPreferencesHelper.setUseSslPinning(context, sslPinningRequired)

                        // report the result
                        Bundle().apply {
                            putBoolean("ssl_workaround_is_required", sslPinningRequired)
                        }.also {
                            analytics.trackEvent("SSL_PINNING", it)
                        }
                    }
                }
            }
        }
    }

    /**
     * A HEAD request is enough, since only the connection and TLS handshake outcome matter.
     */
    private fun buildProbeRequest() =
            Request.Builder().apply {
                url(SpeedhiveConstants.getUsersAndProductsApiUrl())
                head()
            }.build()
}
