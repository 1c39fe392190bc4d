package com.dornevik.speedhive.di

import androidx.work.impl.WorkManagerImpl
import com.dornevik.speedhive.SpeedhiveApplication
import com.google.firebase.FirebaseApp
import org.koin.core.context.stopKoin

/**
 * The real application, started as in a fresh process: on a device Firebase's init provider runs
 * before Application.onCreate (under Robolectric only after it), and no Koin and no WorkManager are
 * set up yet (Robolectric keeps those of the previous test in the same JVM). Crash reporting is off
 * on the test device, so no Firebase server is asked for an installation id.
 */
class FreshStartApp : SpeedhiveApplication() {
    override fun onCreate() {
        stopKoin()
        WorkManagerImpl.setDelegate(null)
        getSharedPreferences("com.google.firebase.crashlytics", MODE_PRIVATE).edit()
            .putBoolean("firebase_crashlytics_collection_enabled", false).commit()
        FirebaseApp.initializeApp(this)
        super.onCreate()
    }
}
