/*
 * Extends the main view model with a fixed list holding one banner and one dialog, both keyed
 * "key", and answers lookups from that list.
 */
package com.dornevik.speedhive.ui.widgets

import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.main.MainActivityAction
import com.dornevik.speedhive.features.main.MainViewModel
import com.dornevik.speedhive.features.main.SpeedHiveMessage

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class MockedModel : MainViewModel() {
    private val activeMessages = mutableListOf(
        SpeedHiveMessage.Available.Banner(
            R.string.transponder_is_inactive,
            key = "key"
        ),
        SpeedHiveMessage.Available.Dialog(
            R.string.register_tr2dp_message_highlight_step_3,
            key = "key"
        ),
    )

    /**
     * Each call builds a new flow whose value is the banner, the list's first entry.
     */
    override fun getNotificationStateFlow(): StateFlow<SpeedHiveMessage> = MutableStateFlow(
        activeMessages.first()
    )

    /**
     * The key is ignored and the last entry is returned; the cast holds because that entry is the
     * dialog.
     */
    override fun getDialogByKey(key: String): SpeedHiveMessage.Available.Dialog {
        return activeMessages.last() as SpeedHiveMessage.Available.Dialog
    }

    override fun getActionFlow(): Flow<MainActivityAction> {
        TODO("Not yet implemented")
    }

    override fun markAsRead(key: String) {
    }

}
