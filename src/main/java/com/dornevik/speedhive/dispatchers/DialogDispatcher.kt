package com.dornevik.speedhive.dispatchers

import kotlinx.coroutines.flow.Flow

/**
 * Producers call offerDialog and dismiss; observers collect dialogsFlow (null means dismiss).
 */
interface DialogDispatcher {
    val dialogsFlow: Flow<Dialog?>

    fun offerDialog(dialog: Dialog)

    fun dismiss()
}
