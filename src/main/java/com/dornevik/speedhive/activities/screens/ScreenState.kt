/*
 * Models a screen's lifecycle as a sealed set of states; getState maps a null or empty list to
 * Empty(null) and any other list to Success.
 */
package com.dornevik.speedhive.activities.screens

sealed interface ScreenState<out T> {
    data object None : ScreenState<Nothing>
    data object Loading : ScreenState<Nothing>
    data class Error(val error: Throwable) : ScreenState<Nothing>
    data class Success<out T : Any>(val value: T) : ScreenState<T>
    data class Empty(val payload: Any? = null) : ScreenState<Nothing>

    companion object {
        fun <T : Any> getState(list: List<T>?): ScreenState<List<T>> =
            if (list.isNullOrEmpty()) Empty(null) else Success(list)
    }
}
