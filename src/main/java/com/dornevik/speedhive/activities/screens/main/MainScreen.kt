/*
 * Picks the app's top-level layout from the current route. For the tab routes, the navigation
 * graph is wrapped in a Scaffold with a logo top bar, an action menu, a bottom tab bar and overlay
 * widgets. Any other route, including null, shows the graph alone with no bars. Both branches
 * drive the graph with the same NavHostController and ScaffoldState. Screen-event observation and
 * the notification permission check are composed after the branch, so they run on every route.
 */
package com.dornevik.speedhive.activities.screens.main

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.dornevik.speedhive.activities.router.MainBottomBar
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.activities.screens.RootNavGraph
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.popups.PopupController
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.ui.inappupdates.ObserveInAppUpdatesComponent
import com.dornevik.speedhive.ui.widgets.NotificationBlock
import unnamed.ActionItem
import unnamed.ActionMenu

/**
 * These routes receive the tab layout. Any screen not listed here is drawn full-screen, without
 * the top or bottom bar, notification block or update observer.
 */
private val mainScreens = listOf(
    SpeedhiveScreen.Home,
    SpeedhiveScreen.AllEvents,
    SpeedhiveScreen.Practice,
    SpeedhiveScreen.LiveTiming,
    SpeedhiveScreen.Profile,
)

@Composable
fun MainContent(
    currentRoute: SpeedhiveScreen?,
    scaffoldState: ScaffoldState,
    menuItems: List<ActionItem>,
    navHostController: NavHostController,
    analytics: Analytics,
    prefs: Prefs,
    popupController: PopupController,
    mainViewModel: MainViewModel,
) {
    // A null route is not in the list, so it takes the bare-graph branch.
    if (currentRoute in mainScreens) {
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { SpeedhiveIcon(modifier = Modifier.padding(vertical = 14.dp)) },
                    actions = {
                        ActionMenu(
                            items = menuItems,
                            maxVisible = 1,
                        )
                    },
                    modifier = Modifier.padding(WindowInsets.statusBars.asPaddingValues()),
                    backgroundColor = MaterialTheme.colors.surface,
                )
            },
            bottomBar = {
                MainBottomBar(
                    navController = navHostController,
                )
            },
        ) { paddingValues ->
            Box(Modifier.padding(paddingValues).fillMaxSize()) {
                // The Scaffold's padding values keep the graph clear of both bars. The status-bar
                // inset is applied separately to the top bar's own modifier.
                RootNavGraph(
                    navHostController = navHostController,
                    scaffoldState = scaffoldState
                )
                // Composed after the graph inside the Box, so these sit on top of the current
                // screen rather than taking layout space, and they appear only on the tab routes.
                NotificationBlock(viewModel = mainViewModel)
                ObserveInAppUpdatesComponent()
            }
        }
    } else {
        // Outside the tab routes the graph fills the whole screen, with no bars or overlays.
        RootNavGraph(
            navHostController = navHostController,
            scaffoldState = scaffoldState
        )
    }

    // Called outside the if, so these effects are composed for every route, whether or not the tab
    // layout is shown.
    ObserveScreenEvents(
        logTag = "MainActivity",
        analyticsManager = analytics,
        prefs = prefs,
        popupController = popupController,
        navController = navHostController
    )
    CheckNotificationPermission()
}
