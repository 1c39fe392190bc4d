/*
 * Broadcasts dialog requests to shared-flow collectors, where a null value means dismiss.
 */
package com.dornevik.speedhive.dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

internal class DialogDispatcherImpl : DialogDispatcher {

    /**
     * There is no replay, so emissions made while nothing collects are lost. One buffer slot lets
     * tryEmit succeed without suspending, and a value is dropped if that slot is full.
     */
    private val mutableSharedFlow = MutableSharedFlow<Dialog?>(extraBufferCapacity = 1)
    override fun getDialogsFlow(): Flow<Dialog?> = mutableSharedFlow

    override fun offerDialog(dialog: Dialog) {
        mutableSharedFlow.tryEmit(dialog)
    }

    override fun dismiss() {
        mutableSharedFlow.tryEmit(null)
    }
}
