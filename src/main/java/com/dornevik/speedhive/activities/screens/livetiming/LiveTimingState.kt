/*
 * Screen state: nothing yet, a loaded list of elements, or a failure with its cause.
 */
package com.dornevik.speedhive.activities.screens.livetiming

sealed interface LiveTimingState {
    object None : LiveTimingState
    data class Events(val list: List<ListElement>) : LiveTimingState
    data class Error(val error: Throwable) : LiveTimingState
}
