/*
 * Checks SpeedhiveScreen's route lookup and bottom-bar flag with plain JUnit and no Android
 * runtime. fromRoute must map whole route patterns, path and query placeholders included, to their
 * screen, and must give null for null, wrong-case or unknown routes.
 */
package com.dornevik.speedhive.activities.router

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The bottom bar's highlight, the top bar and the action menu all read the current screen from
 * the back stack's route through fromRoute.
 */
class SpeedhiveScreenTest {

    @Test
    fun routesWithArgumentsResolveToTheirScreen() {
        assertEquals(SpeedhiveScreen.TrackOverview, SpeedhiveScreen.fromRoute("TrackOverview/{id}"))
        assertEquals(SpeedhiveScreen.PersonalSessions, SpeedhiveScreen.fromRoute("PersonalSessions/{id}?origin={origin}"))
        assertEquals(
            SpeedhiveScreen.X2RacelinkDiscovery,
            SpeedhiveScreen.fromRoute("X2RacelinkDiscovery?serialNumber={serialNumber}&nfcOnly={nfcOnly}&deviceCode={deviceCode}")
        )
        assertEquals(SpeedhiveScreen.Home, SpeedhiveScreen.fromRoute("Home"))
    }

    @Test
    fun unknownOrMissingRouteIsNoScreen() {
        assertNull(SpeedhiveScreen.fromRoute(null))
        // A lower-case name gives null, so the match is case-sensitive.
        assertNull(SpeedhiveScreen.fromRoute("home"))
        assertNull(SpeedhiveScreen.fromRoute("Settings"))
    }

    @Test
    fun onlyTheFiveMainScreensAreInTheBottomBar() {
        // values() keeps declaration order, so this fails if the five are reordered or if any
        // other screen sets showBottomBar.
        assertEquals(
            listOf(
                SpeedhiveScreen.Home, SpeedhiveScreen.AllEvents, SpeedhiveScreen.Practice,
                SpeedhiveScreen.LiveTiming, SpeedhiveScreen.Profile
            ),
            SpeedhiveScreen.values().filter { it.showBottomBar }
        )
    }
}
