package com.dornevik.speedhive.activities.router

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Screens ask for navigation through the RootNavigator; MainActivity takes each command and
 * resets the navigator, so that the same command can be given again (a StateFlow drops a value
 * equal to the current one).
 */
class RootNavigatorTest {

    @Test
    fun aRepeatedCommandIsDeliveredAgainAfterReset() = runBlocking {
        val navigator = RootNavigatorImpl()
        val seen = mutableListOf<NavCommand>()
        val job = launch(Dispatchers.Unconfined) { navigator.screenFlow.filterNotNull().take(3).toList(seen) }

        navigator.open(SpeedhiveScreen.Profile)
        navigator.reset()
        navigator.open(SpeedhiveScreen.Profile)
        navigator.reset()
        navigator.popupAndOpen(SpeedhiveScreen.SportSelection, "?x=1")
        withTimeout(5_000) { job.join() }

        assertEquals(
            listOf(
                NavCommand(SpeedhiveScreen.Profile),
                NavCommand(SpeedhiveScreen.Profile),
                NavCommand(SpeedhiveScreen.SportSelection, "?x=1", allowStack = false, shouldPopup = true),
            ),
            seen
        )
    }
}
