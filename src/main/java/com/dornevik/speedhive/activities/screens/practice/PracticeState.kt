/*
 * Three exclusive states: None, an Error carrying its Throwable, or Events holding list elements.
 */
package com.dornevik.speedhive.activities.screens.practice

sealed interface PracticeState {
    object None : PracticeState
    data class Error(val error: Throwable) : PracticeState
    data class Events(val list: List<PracticeListElement>) : PracticeState

}
