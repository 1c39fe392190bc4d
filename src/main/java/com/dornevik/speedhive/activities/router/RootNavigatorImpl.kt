/*
 * Keeps a single MutableStateFlow holding the latest NavCommand. Each method replaces that value,
 * and observers see it through the read-only screenFlow.
 */
package com.dornevik.speedhive.activities.router

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class RootNavigatorImpl : RootNavigator {
    /**
     * Setting the value to null lets a command equal to the previous one be seen as a new value
     * again.
     */
    override fun reset() {
        _screenFlow.value = null
    }

    override fun open(screen: SpeedhiveScreen, args: String?, keepInBackStack: Boolean) {
        // tryEmit on a MutableStateFlow always succeeds, but an equal data class value is not
        // re-emitted, so repeating the same open call gives no new emission unless reset runs in
        // between.
        _screenFlow.tryEmit(
            NavCommand(
                screen = screen,
                args = args,
                allowStack = keepInBackStack,
            ),
        )
    }

    /**
     * Opening a screen after a pop never keeps the current screen stacked, because allowStack is
     * fixed to false.
     */
    override fun popupAndOpen(screen: SpeedhiveScreen, args: String?) {
        _screenFlow.tryEmit(
            NavCommand(
                screen = screen,
                args = args,
                allowStack = false,
                shouldPopup = true,
            ),
        )
    }

    override fun popupOnly() {
        _screenFlow.tryEmit(
            NavCommand(
                screen = null,
                shouldPopup = true,
            ),
        )
    }

    private val _screenFlow = MutableStateFlow<NavCommand?>(null)
    override val screenFlow: StateFlow<NavCommand?> = _screenFlow.asStateFlow()
}
