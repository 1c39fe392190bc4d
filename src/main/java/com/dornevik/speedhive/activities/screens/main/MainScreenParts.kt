package com.dornevik.speedhive.activities.screens.main

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.features.popups.TriggerEvent
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import timber.log.Timber

/** The app's logo, shown as the title of the main screens' top bar. */
@Composable
fun SpeedhiveIcon(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(id = R.drawable.sh_logo),
        contentDescription = null,
        modifier = modifier,
    )
}

/**
 * Follows the navigation: each time another screen is shown it is logged and tracked, and the
 * popups that wait for that screen are triggered.
 */
@Composable
fun ObserveScreenEvents(
    logTag: String,
    analyticsManager: Analytics,
    prefs: Prefs,
    popupController: PopupController,
    navController: NavHostController,
) {
    DisposableEffect(navController) {
        val listener = NavController.OnDestinationChangedListener { _, destination, _ ->
            val screen = SpeedhiveScreen.fromRoute(destination.route) ?: return@OnDestinationChangedListener
            Timber.tag(logTag).d("screen %s, logged in: %s", screen, prefs.isUserLoggedIn)
            analyticsManager.track(logTag, screen.name)
            screen.triggerEvent()?.let { popupController.trigger(it) }
        }
        navController.addOnDestinationChangedListener(listener)
        onDispose { navController.removeOnDestinationChangedListener(listener) }
    }
}

/** The popup trigger of each main screen; the other screens trigger none. */
private fun SpeedhiveScreen.triggerEvent(): TriggerEvent? = when (this) {
    SpeedhiveScreen.Home -> TriggerEvent.ScreenHome
    SpeedhiveScreen.AllEvents -> TriggerEvent.ScreenAllEvents
    SpeedhiveScreen.Practice -> TriggerEvent.ScreenAllPractice
    SpeedhiveScreen.LiveTiming -> TriggerEvent.ScreenLiveTiming
    SpeedhiveScreen.Profile -> TriggerEvent.ScreenProfile
    else -> null
}

/**
 * From Android 13 on, notifications need a runtime permission: ask for it once when the main
 * content first shows and the permission is not granted yet.
 */
@Composable
fun CheckNotificationPermission() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        Timber.d("notification permission granted: %s", granted)
    }
    LaunchedEffect(Unit) {
        val granted = ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED
        if (!granted) launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
