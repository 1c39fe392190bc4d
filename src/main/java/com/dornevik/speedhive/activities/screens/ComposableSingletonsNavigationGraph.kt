/*
 * Holds one content lambda per navigation destination. Each runs in an AnimatedContentScope with
 * the back stack entry, reads any route arguments from the entry's arguments bundle and passes
 * them to the screen composable. Because the lambdas are fields of an object, each instance is
 * built once and shared by every use of the graph. Missing arguments fall back to null, 0 or -1,
 * depending on how each lambda reads them.
 */
package com.dornevik.speedhive.activities.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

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
import com.dornevik.speedhive.activities.screens.practice.trackoverview.TrackOverviewScreen
import com.dornevik.speedhive.activities.screens.x2racelink.X2RaceLinkOnboardingScreen
import com.dornevik.speedhive.activities.screens.x2racelink.X2RaceLinkProductScreen
import com.dornevik.speedhive.activities.screens.x2racelink.settings.X2RacelinkProductSettingsScreen

// Content lambdas of the navigation graph destinations
internal object ComposableSingletonsNavigationGraph {
    /**
     * Destinations without arguments ignore the back stack entry parameter.
     */
    val homeLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { HomeScreen() }

    val allEventsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { AllEventsScreen() }

    val practiceLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { PracticeScreen() }

    val liveTimingLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { LiveTimingScreen() }

    /**
     * Bundle.getInt returns 0 when the "id" key is absent. The screen only receives null when the
     * entry has no arguments bundle at all.
     */
    val trackOverviewLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstack ->
            TrackOverviewScreen(backstack.arguments?.getInt("id"))
        }

    /**
     * The id is read as a Long. The origin Int is used as an index into NavOrigin.values(), with
     * index 0 used when there is no bundle. An origin outside that array's range throws when
     * indexed.
     */
    val personalSessionsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstack ->
            val id = backstack.arguments?.getLong("id")
            val origin = backstack.arguments?.getInt("origin")
            PracticePersonalSessionsScreen(
                NavOrigin.values()[origin ?: 0],
                id
            )
        }

    val myResultsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            MyResultsScreen()
        }

    val bluetoothDiscoveryLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            BluetoothDiscoveryScreen()
        }

    /**
     * The serial number arrives as a String and is parsed here, so a non-numeric value such as
     * "12a" gives -1. Because getInt returns 0 for an absent key, deviceCode is -1 only when there
     * is no bundle.
     */
    val x2OnboardingLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstack ->
            val serial = backstack.arguments?.getString("serialNumber")?.toIntOrNull() ?: -1
            val nfcOnly = backstack.arguments?.getBoolean("nfcOnly", false) ?: false
            val deviceCode = backstack.arguments?.getInt("deviceCode") ?: -1
            X2RaceLinkOnboardingScreen(serial, nfcOnly, deviceCode)
        }

    /**
     * This lambda reads serialNumber with getInt, while the onboarding lambda parses it from a
     * String. ts becomes -1L only when the bundle is missing; an absent key gives 0.
     */
    val x2ProductLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstack ->
            val serialNumber = backstack.arguments?.getInt("serialNumber")
            val ts = backstack.arguments?.getLong("ts") ?: -1L
            X2RaceLinkProductScreen(serialNumber, ts)
        }

    /**
     * deviceCode falls back to -1 only without a bundle; an absent key yields 0 from getInt.
     */
    val x2SettingsLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        { backstack ->
            val deviceCode = backstack.arguments?.getInt("deviceCode") ?: -1
            X2RacelinkProductSettingsScreen(deviceCode)
        }

    val cmotMainLambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            CmotMainScreen()
        }

    /**
     * Like myResultsLambda, this takes no route arguments and ignores the entry.
     */
    val myResults2Lambda: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            MyResultsScreen2()
        }
}
