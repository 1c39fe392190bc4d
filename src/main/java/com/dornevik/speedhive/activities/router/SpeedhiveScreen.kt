/*
 * Lists every navigation destination with its title string resource, an optional icon and whether
 * the bottom bar shows. The first five entries carry icons and set showBottomBar to true; all
 * others keep the null icon. fromRoute turns a navigation route string back into an entry by
 * cutting off arguments and matching the enum name.
 */
package com.dornevik.speedhive.activities.router

import com.dornevik.speedhive.R

@Suppress("EnumEntryName")
enum class SpeedhiveScreen(
    val titleRes: Int,
    val iconRes: Int? = null,
    val showBottomBar: Boolean = false
) {
    // Bottom Nav Screens
    Home(titleRes = R.string.menu_home, R.drawable.speedhive_y, showBottomBar = true),
    AllEvents(titleRes = R.string.menu_events, R.drawable.all_events_ic, showBottomBar = true),
    Practice(titleRes = R.string.menu_practice, R.drawable.insert_chart, showBottomBar = true),
    LiveTiming(titleRes = R.string.menu_live_timing, R.drawable.live_icon, showBottomBar = true),
    Profile(titleRes = R.string.menu_profile, R.drawable.profile_icon, showBottomBar = true),

    TrackOverview(R.string.practice_track_overview, showBottomBar = false),
    PersonalSessions(R.string.practice_personal_sessions, showBottomBar = false),
    LivePractice(R.string.live_practice, showBottomBar = false),
    MyResults(R.string.my_results, showBottomBar = false),
    MyResults2(R.string.my_results, showBottomBar = false),
    X2RacelinkDiscovery(R.string.x2_racelink, showBottomBar = false),
    X2RacelinkProductDetails(R.string.x2_racelink, showBottomBar = false),
    /**
     * The showBottomBar argument is left out here, so it takes the default of false.
     */
    X2RacelinkProductSettings(R.string.x2_racelink_settings),
    BluetoothDiscovery(R.string.connect_device, showBottomBar = false),
    CmotMain(R.string.cmot_intro_title, showBottomBar = false),
    SportSelection(R.string.onboarding_title, showBottomBar = false);

    companion object {
        fun fromRoute(route: String?): SpeedhiveScreen? {
            if (route == null) return null
            // Query arguments are cut first, then path arguments. For example,
            // "TrackOverview/12?x=1" becomes "TrackOverview/12" and then "TrackOverview".
            val baseRoute = route.substringBefore("?").substringBefore("/")
            // valueOf matches names exactly, case included, and throws for unknown names.
            // runCatching turns that into null, so unknown routes give null instead of crashing.
            return runCatching {
                SpeedhiveScreen.valueOf(baseRoute)
            }.getOrNull()
        }
    }
}
