/*
 * Builds the app's root navigation graph, a NavHost that maps route strings to screen composables,
 * opens on "Home" and fades every destination in and out over 400 ms. Routes with path or query
 * placeholders declare typed arguments, and each destination reads them back from its back-stack
 * entry's Bundle before handing them to its screen. The same NavHostController is captured by the
 * live practice and sport selection destinations so they can pop themselves off the back stack,
 * and the ScaffoldState reaches only the profile screen. Navigating anywhere needs a route string
 * that matches one of these patterns.
 */
package com.dornevik.speedhive.activities.screens

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.navArgument
import com.dornevik.speedhive.activities.screens.allevents.AllEventsScreen
import com.dornevik.speedhive.activities.screens.cmot.CmotMainScreen
import com.dornevik.speedhive.activities.screens.discovery.BluetoothDiscoveryScreen
import com.dornevik.speedhive.activities.screens.home.HomeScreen
import com.dornevik.speedhive.activities.screens.livetiming.LiveTimingScreen
import com.dornevik.speedhive.activities.screens.myresults.MyResultsScreen
import com.dornevik.speedhive.activities.screens.myresults2.MyResultsScreen2
import com.dornevik.speedhive.activities.screens.practice.NavOrigin
import com.dornevik.speedhive.activities.screens.practice.PracticeScreen
import com.dornevik.speedhive.activities.screens.practice.details.PracticePersonalSessionsScreen
import com.dornevik.speedhive.activities.screens.practice.live.LivePracticeScreen
import com.dornevik.speedhive.activities.screens.practice.trackoverview.TrackOverviewScreen
import com.dornevik.speedhive.activities.screens.profile.ProfileScreen
import com.dornevik.speedhive.activities.screens.selectsport.SelectSportScreen
import com.dornevik.speedhive.activities.screens.x2racelink.X2RaceLinkOnboardingScreen
import com.dornevik.speedhive.activities.screens.x2racelink.X2RaceLinkProductScreen
import com.dornevik.speedhive.activities.screens.x2racelink.settings.X2RacelinkProductSettingsScreen

@Composable
fun RootNavGraph(
    navHostController: NavHostController,
    scaffoldState: ScaffoldState
) {
    // No destination sets its own transitions, so these two fades apply to every route below.
    NavHost(
        navController = navHostController,
        startDestination = "Home",
        enterTransition = { fadeIn(animationSpec = tween(400)) },
        exitTransition = { fadeOut(animationSpec = tween(400)) },
    ) {

        composable("Home") { HomeScreen() }
        composable("AllEvents") { AllEventsScreen() }
        composable("Practice") { PracticeScreen() }
        composable("LiveTiming") { LiveTimingScreen() }
        composable("Profile") { ProfileScreen(scaffoldState) }
        composable("TrackOverview/{id}", arguments = listOf(
            navArgument("id") {type = NavType.IntType}
        )) {
            // trackID is null only when the entry has no arguments bundle, which is why
            // TrackOverviewScreen takes a nullable Int.
            val trackID = it.arguments?.getInt("id")
            TrackOverviewScreen(trackID)
        }

        composable(
            "PersonalSessions/{id}?origin={origin}",
            arguments = listOf(
                navArgument("id") { type = NavType.LongType },
                navArgument("origin") {
                    // The origin travels as the enum's ordinal, so a route such as
                    // "PersonalSessions/42" with no origin query opens with NavOrigin.PUBLIC.
                    defaultValue = NavOrigin.PUBLIC.ordinal;
                    type = NavType.IntType
                },
            )
        ) {
            val sessionId = it.arguments?.getLong("id")
            // The ordinal is turned back into a constant by indexing values(); for example
            // "PersonalSessions/42?origin=1" gives NavOrigin.values()[1], and the 0 fallback, the
            // first constant, is used only when the bundle itself is missing.
            val origin = NavOrigin.values()[it.arguments?.getInt("origin") ?: 0]
            PracticePersonalSessionsScreen(origin, sessionId)
        }

        composable(
            "LivePractice/{id}?origin={origin}",
            arguments = listOf(
                navArgument("id") { type = NavType.LongType },
                navArgument("origin") {
                    defaultValue = NavOrigin.PUBLIC.ordinal;
                    type = NavType.IntType
                },
            )
        ) {
            val sessionId = it.arguments?.getLong("id")
            val origin = NavOrigin.values()[it.arguments?.getInt("origin") ?: 0]
            // Same id and ordinal decoding as the personal sessions route; the back action simply
            // pops this entry.
            LivePracticeScreen(origin, sessionId, onBackClick = { navHostController.popBackStack() })
        }

        composable("MyResults") {
            MyResultsScreen()
        }

        // bluetooth & NFC discovery and details
        composable("BluetoothDiscovery") {
            BluetoothDiscoveryScreen()
        }
        composable(
            "X2RacelinkDiscovery?serialNumber={serialNumber}&nfcOnly={nfcOnly}&deviceCode={deviceCode}",
            arguments = listOf(
                navArgument("serialNumber") {
                    nullable = true
                    defaultValue = null
                },
                navArgument("nfcOnly") {
                    // nfcOnly is false unless the route spells it out, e.g. "...&nfcOnly=true".
                    defaultValue = false
                    type = NavType.BoolType
                },
                navArgument("deviceCode") {
                    type = NavType.IntType
                }
            )
        ) {
            // The serial number travels as a string; a missing or non-numeric one becomes -1.
            val serialNumber = it.arguments?.getString("serialNumber")?.toIntOrNull() ?: -1
            // The default passed to getBoolean covers a bundle without the key, and the elvis
            // covers a missing bundle.
            val nfcOnly = it.arguments?.getBoolean("nfcOnly", false) ?: false
            // The -1 applies only when the bundle is absent, because Bundle.getInt returns 0 for a
            // key it does not hold.
            val deviceCode = it.arguments?.getInt("deviceCode") ?: -1
            X2RaceLinkOnboardingScreen(serialNumber, nfcOnly, deviceCode)
        }
        composable(
            "X2RacelinkProductDetails?serialNumber={serialNumber}&ts={ts}",
            arguments = listOf(
                navArgument("serialNumber") {
                    type = NavType.IntType
                },
                navArgument("ts") {
                    // A details route without a ts query, such as
                    // "X2RacelinkProductDetails?serialNumber=5", gets ts = -1.
                    defaultValue = -1L
                    type = NavType.LongType
                }
            )
        ) {
            // Left nullable and passed to the product screen unchanged, unlike the onboarding
            // route's -1 fallback.
            val serialNumber = it.arguments?.getInt("serialNumber")
            val ts = it.arguments?.getLong("ts") ?: -1L
            X2RaceLinkProductScreen(serialNumber, ts)
        }
        composable(
            "X2RacelinkProductSettings?deviceCode={deviceCode}",
            arguments = listOf(
                navArgument("deviceCode") {
                    type = NavType.IntType
                }
            )
        ) {
            // Falls back to -1 for a missing bundle, as the onboarding route does for its device
            // code.
            val deviceCode = it.arguments?.getInt("deviceCode") ?: -1
            X2RacelinkProductSettingsScreen(deviceCode)
        }

        composable("SportSelection") {
            // Sport selection closes itself by popping its own entry off the shared back stack.
            SelectSportScreen(onBack = { navHostController.popBackStack() })
        }

        composable("CmotMain") {
            CmotMainScreen()
        }

        // A destination of its own, registered apart from the "MyResults" route above.
        composable("MyResults2") {
            MyResultsScreen2()
        }
    }
}
