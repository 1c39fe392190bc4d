/*
 * Supplies screenState from mScreenState, a public mutable flow that subclasses or callers set
 * directly, while observers read it through the read-only screenState view.
 */
package com.dornevik.speedhive.viewmodels

import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

abstract class AbstractStatefullBaseViewModel<T>(
    dispatcherProvider: DispatcherProvider
) : AbstractBaseViewModel<T>(dispatcherProvider) {

    val mScreenState = MutableStateFlow<ScreenState<T>>(ScreenState.None)
    override val screenState: StateFlow<ScreenState<T>> = mScreenState.asStateFlow()

}
