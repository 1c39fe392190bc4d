/*
 * OkHttp interceptor that adds one header, named by key, to every request.
 */
package com.dornevik.speedhive.services.interceptors

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SimpleHeaderInterceptor(val key: String? = null, var value: String? = null) : Interceptor {
    /**
     * A null key or value passes the request on untouched; value is a var, so the !! is needed.
     */
    override fun intercept(chain: Interceptor.Chain): Response = if (key != null && value != null) {
        val request: Request = chain.request()
        chain.proceed(request.newBuilder().addHeader(key, value!!).build())
    } else {
        chain.proceed(chain.request())
    }
}
