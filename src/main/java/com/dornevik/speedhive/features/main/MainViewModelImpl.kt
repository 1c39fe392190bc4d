/*
 * Publishes the main screen's current in-app message through a StateFlow and offers a one-shot
 * what's-new action. pollNextMessage picks the first queued message that has not been dismissed.
 * markAsRead stores a key in Prefs on the io dispatcher and then polls again.
 */
package com.dornevik.speedhive.features.main

import android.annotation.SuppressLint
import android.content.Context

import androidx.lifecycle.viewModelScope

import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.persistence.Prefs

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import timber.log.Timber

@SuppressLint("StaticFieldLeak")
class MainViewModelImpl(
    private val context: Context,
    private val prefs: Prefs,
    private val dispatchers: DispatcherProvider,
    private val remoteConfigManager: RemoteConfigManager,
) : MainViewModel() {

    private val _notificationFlow = MutableStateFlow<SpeedHiveMessage>(SpeedHiveMessage.None)
    private val notificationState: StateFlow<SpeedHiveMessage> = _notificationFlow.asStateFlow()
    override fun getNotificationStateFlow(): StateFlow<SpeedHiveMessage> = notificationState


    private val activeMessages = mutableListOf<SpeedHiveMessage>()

    override fun getDialogByKey(key: String): SpeedHiveMessage.Available.Dialog? {
        return activeMessages.filterIsInstance<SpeedHiveMessage.Available.Dialog>().firstOrNull { it.key == key }
    }

    /**
     * Only Dialog entries are filtered by read keys, so a Banner is never suppressed; an empty
     * result publishes None.
     */
    private fun pollNextMessage() {
        val read = prefs.readMessagesKeys
        _notificationFlow.value = activeMessages
            .filterNot { it is SpeedHiveMessage.Available.Dialog && it.key in read }
            .firstOrNull() ?: SpeedHiveMessage.None
    }

    /**
     * This block must stay after the property initializers above, because Kotlin runs them in
     * declaration order and activeMessages would still be null here otherwise.
     */
    init {
        pollNextMessage()
    }

    override fun markAsRead(key: String) {
        viewModelScope.launch(context = dispatchers.io) {
            // The key is appended even if it is already present; pollNextMessage only checks
            // membership, so duplicates change nothing.
            val list = prefs.readMessagesKeys.toMutableList()
            list.add(key)
            prefs.saveMessagesKeys(list)
            pollNextMessage()
        }
    }

    private val actions: Flow<MainActivityAction> = launchUpdates()
    override fun getActionFlow(): Flow<MainActivityAction> = actions

    private fun launchUpdates(): Flow<MainActivityAction> {
        return flow {
            if (shouldShowWhatsNewDialog()) {
                emit(MainActivityAction.ShowWhatsNewDialog.INSTANCE)
            }
        }
            .flowOn(dispatchers.io)
            .catch { exception ->
                Timber.e(exception)
            }
    }

    private fun shouldShowWhatsNewDialog(): Boolean {
        val savedVersionNumber = UserPreferencesHelper.getVersionNumber(context)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val currentVersionNumber = packageInfo.versionCode
        val isUpdatedVersion = currentVersionNumber > savedVersionNumber
        // Integer division compares the digits above the last four. Saved 20305 and current 30001
        // give 2 and 3, so the result is true. Going from 30001 to 30105 gives 3 and 3, so it is
        // false.
        val isMajorVersionUpdated =
            currentVersionNumber / 10000 - savedVersionNumber / 10000 != 0
        val showUpdateDialog =
            isUpdatedVersion && remoteConfigManager.getBoolean("enable_whats_new_popup")
        // The new version is saved whenever the dialog would show, even for a non-major change, so
        // later checks compare against it.
        if (showUpdateDialog) {
            UserPreferencesHelper.setVersionNumber(context, currentVersionNumber)
        }

        return showUpdateDialog && isMajorVersionUpdated
    }
}
