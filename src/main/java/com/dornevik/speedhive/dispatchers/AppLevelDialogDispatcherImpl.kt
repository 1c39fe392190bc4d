/*
 * Relays each offered dialog to current collectors of dialogsFlow, without replaying it to later
 * collectors.
 */
package com.dornevik.speedhive.dispatchers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class AppLevelDialogDispatcherImpl() : AppLevelDialogDispatcher {

    private val mutableSharedFlow: MutableSharedFlow<TopLevelDialog> = MutableSharedFlow(0, 1)
    override val dialogsFlow: Flow<TopLevelDialog> = mutableSharedFlow

    override fun offerDialog(dialog: TopLevelDialog) {
        // The result is ignored, so a dialog is dropped when the one-slot buffer is full.
        mutableSharedFlow.tryEmit(dialog)
    }
}
