/*
 * Sends navigation commands and exposes the latest one as state, which reset clears.
 */
package com.dornevik.speedhive.activities.router

import kotlinx.coroutines.flow.StateFlow

interface RootNavigator {
    fun open(screen: SpeedhiveScreen, args: String? = null, keepInBackStack: Boolean = false)

    fun popupAndOpen(screen: SpeedhiveScreen, args: String? = null)

    fun popupOnly()

    fun reset()

    val screenFlow: StateFlow<NavCommand?>
}
