/*
 * Navigates to a screen route, by default popping back to the graph's start destination and saving
 * the popped state for later restore.
 */
package com.dornevik.speedhive.utils.extensions

import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import com.dornevik.speedhive.activities.router.SpeedhiveScreen

fun NavHostController.navigateTo(
    screen: SpeedhiveScreen,
    suffix: String? = null,
    keepBackStack: Boolean = false
) {
    // The suffix is appended verbatim: a screen named "Profile" with suffix "/42" gives route
    // "Profile/42".
    navigate(if (suffix == null) screen.name else "${screen.name}$suffix") {
        if (!keepBackStack)
            popUpTo(graph.findStartDestination().id) {
                saveState = true
            }
        // Prevents a second copy when the target is already on top.
        launchSingleTop = true
        restoreState = true
    }
}
