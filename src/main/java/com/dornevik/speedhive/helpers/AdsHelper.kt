/*
 * Reads the configured advertisement, if any, and suspends while building its view, which may be
 * null.
 */
package com.dornevik.speedhive.helpers

import android.content.Context
import android.view.View
import com.dornevik.speedhive.viewmodels.Advertisement

interface AdsHelper {

    suspend fun getAdView(context: Context, advertisement: Advertisement): View?

    fun getAdvertisementFromConfig(): Advertisement?
}
