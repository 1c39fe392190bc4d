/*
 * Plays a one-time scroll hint on a horizontal scroll view and marks it learned once the user
 * scrolls far enough. Each call reads Prefs and DispatcherProvider from Koin and returns at once
 * if the hint is already learned. Otherwise a main-dispatcher coroutine nudges the view and then
 * watches onScrollFlow values.
 */
package com.dornevik.speedhive.helpers

import android.widget.HorizontalScrollView
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.utils.UxHint
import com.dornevik.speedhive.utils.extensions.onScrollFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent

private const val DELAY_1_SECOND = 1000L
/**
 * The filter needs a value strictly above this, so exactly 400 does not count.
 */
private const val THRESHOLD_PX = 400

class UxHintsGuider : KoinComponent {

    fun triggerUxHintForView(scrollView: HorizontalScrollView, hint: UxHint) {
        val prefs: Prefs = getKoin().get()

        val isUxHintLearned = prefs.isUxHintLearned(hint)

        if (isUxHintLearned) {
            return
        }

        val dispatchers: DispatcherProvider = getKoin().get()
        CoroutineScope(dispatchers.main).launch {
            runCatching {
                // Nudge the view back and forth to show that it can be scrolled
                delay(DELAY_1_SECOND)
                // The nudge offset equals THRESHOLD_PX, so the nudge on its own can never pass the
                // strict filter.
                scrollView.smoothScrollBy(400, 0)

                // This waits for the first smooth scroll to play before the view returns to the
                // start.
                delay(DELAY_1_SECOND)
                scrollView.smoothScrollTo(0, 0)

                // The hint counts as learned once the user scrolls far enough
                scrollView.onScrollFlow()
                    .onStart { delay(DELAY_1_SECOND) }
                    .filter { it > THRESHOLD_PX }
                    .take(1)
                    .onEach { prefs.setUxHintLearned(hint) }
                    .launchIn(this@launch)
            }
        }
    }
}
