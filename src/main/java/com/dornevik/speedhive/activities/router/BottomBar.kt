/*
 * Draws the bottom navigation bar with one item for each SpeedhiveScreen entry whose showBottomBar
 * flag is set. Each item reads the controller's current back stack entry as Compose state, so the
 * bar recomposes after every navigation. An item is marked selected when fromRoute maps the
 * current route to that entry. Tapping an item navigates to the entry's name as the route, with
 * back stack state saved and restored so each tab keeps its own history.
 */
package com.dornevik.speedhive.activities.router

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.NavGraph.Companion.findStartDestination
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.secondary_gray

@Composable
fun MainBottomBar(
    modifier: Modifier = Modifier,
    navController: NavHostController,
) {
    BottomNavigation(
        modifier = modifier,
    ) {
        // Entries appear in enum declaration order, and this is the BottomNavigation RowScope that
        // each item needs in order to be placed in the row.
        SpeedhiveScreen.values()
            .filter { it.showBottomBar }
            .forEach { MainBottomBarItem(this, navController, it) }
    }
}

@Composable
private fun MainBottomBarItem(
    scope: RowScope,
    controller: NavHostController,
    item: SpeedhiveScreen,
) {
    val navBackStackEntry by controller.currentBackStackEntryAsState()
    val route = navBackStackEntry?.destination?.route
    // The route is null before anything is on the back stack; it is passed to fromRoute unchanged,
    // and the item is selected only if the result equals this entry.
    val selected = SpeedhiveScreen.fromRoute(route) == item

    // Each item pads itself by the navigation bar inset so that it sits above the system bar, and
    // entries without an iconRes fall back to a default drawable.
    scope.BottomNavigationItem(
        modifier = Modifier.padding(WindowInsets.navigationBars.asPaddingValues()),
        icon = {
            Icon(
                painter = painterResource(item.iconRes ?: R.drawable.speedhive_y),
                contentDescription = item.name,
                modifier = Modifier.size(if (selected) 28.dp else 26.dp),
            )
        },
        label = {
            Box {
                // A selected label grows from 10 to 11 sp and turns bold, and text longer than two
                // lines is ellipsized.
                Text(
                    text = stringResource(id = item.titleRes),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = MaterialTheme.typography.subtitle2.copy(
                        fontSize = if (selected) 11.sp else 10.sp,
                        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                        letterSpacing = 0.3.sp,
                        lineHeight = 10.sp,
                    ),
                    textAlign = TextAlign.Center,
                )
            }
        },
        selected = selected,
        onClick = {
            controller.navigate(item.name) {
                // Popping to the start destination stops the stack from growing with every tab
                // switch, and saveState keeps the state of the tab being left.
                popUpTo(controller.graph.findStartDestination().id) {
                    saveState = true
                }
                // launchSingleTop prevents a second copy when the tapped tab is already on top,
                // and restoreState brings back the state saved for that tab.
                launchSingleTop = true
                restoreState = true
            }
        },
        alwaysShowLabel = true,
        selectedContentColor = MaterialTheme.colors.primary,
        unselectedContentColor = secondary_gray,
    )
}
