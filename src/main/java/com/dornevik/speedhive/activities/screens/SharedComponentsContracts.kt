/*
 * Transforms the value inside a Success state atomically, retrying with compareAndSet if another
 * writer changed the flow meanwhile; any other state is written back unchanged.
 */
package com.dornevik.speedhive.activities.screens

import kotlinx.coroutines.flow.MutableStateFlow

fun <T: Any>MutableStateFlow<ScreenState<T>>.updateSuccess(f: (T) -> T) {
    while (true) {
        val prevValue = value
        val nextValue = (prevValue as? ScreenState.Success)?.run {
            ScreenState.Success(f(value))
        } ?: prevValue
        if (compareAndSet(prevValue, nextValue)) {
            return
        }
    }
}
