/*
 * OkHttp interceptor that asks the AuthenticationManager for an Authorization value before each
 * request and attaches it when one is returned.
 */
package com.dornevik.speedhive.services.interceptors

import com.dornevik.speedhive.managers.AuthenticationManager
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class RotationTokenInterceptor(private val authenticationManager: AuthenticationManager) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // runBlocking bridges the suspend call into OkHttp's synchronous interceptor by blocking
        // the calling thread.
        val authToken = runBlocking { authenticationManager.getAuthHeader() }

        return if (authToken != null) {
            val newRequest = chain.request().newBuilder()
                .addHeader("Authorization", authToken)
                .build()
            // A null header sends the original request unchanged.
            chain.proceed(newRequest)
        } else chain.proceed(chain.request())
    }
}
