package com.dornevik.speedhive.utils

import kotlinx.coroutines.Job
import okhttp3.OkHttpClient

/**
 * Wraps complexity of generating OkHttpClient.Builder objects. Keeps trust*Cert and other certificate related code in
 * one place.
 */
interface OkHttpHelper {

    /**
     * Call this method to make a safe attempt to generate SSL pinned builder.
     */
    fun provideBuilder(): OkHttpClient.Builder

    /**
     * Tests SSL connection and updates SSL pinning preferences accordingly.
     */
    suspend fun testSslConnection(): Job


}
