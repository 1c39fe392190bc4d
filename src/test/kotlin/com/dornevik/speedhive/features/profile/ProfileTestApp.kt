package com.dornevik.speedhive.features.profile

import com.dornevik.speedhive.SpeedhiveApplication
import com.google.firebase.FirebaseApp

/**
 * The real application for the profile part's tests. On a device, Firebase's init provider runs
 * before Application.onCreate; Robolectric starts the manifest's providers only after it, so
 * Firebase is started here first, from the app's own google-services resources. The test device
 * has crash reporting switched off (what setCrashlyticsCollectionEnabled(false) stores), so no
 * Firebase server is asked for an installation id.
 */
open class ProfileTestApp : SpeedhiveApplication() {
    override fun onCreate() {
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
