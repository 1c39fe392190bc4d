/*
 * Registers app-wide managers for in-app updates and review prompts, plus a hex keyboard helper,
 * in a Koin module. Each single is built lazily on first request and then shared for the life of
 * the Koin container. get() fills constructor arguments by type from other modules.
 */
package com.dornevik.speedhive.di

import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.dornevik.speedhive.activities.screens.x2racelink.settings.HexKeyboardController
import com.dornevik.speedhive.managers.review.InAppReviewManager
import com.dornevik.speedhive.managers.review.ReviewPromptManager
import com.dornevik.speedhive.managers.update.InAppUpdateManager
import com.dornevik.speedhive.managers.update.InAppUpdateManagerImpl
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val miscModule = module {
    // Manager
    single<AppUpdateManager> {
        // Needs androidContext set when Koin starts, or resolving this fails.
        AppUpdateManagerFactory.create(androidContext())
    }

    single<ReviewPromptManager> {
        ReviewPromptManager(context = androidContext(), prefs = get())
    }

    single<InAppReviewManager> {
        InAppReviewManager(context = androidContext(), prefs = get())
    }

    single<InAppUpdateManager> {
        InAppUpdateManagerImpl(
            prefs = get(),
            appUpdateManager = get(),
            appScope = get()
        )
    }

    // Helpers
    factory<HexKeyboardController> {
        // Declared as factory, so each injection gets a fresh controller whose state no other
        // screen shares.
        HexKeyboardController(vibrator = get())
    }
}
