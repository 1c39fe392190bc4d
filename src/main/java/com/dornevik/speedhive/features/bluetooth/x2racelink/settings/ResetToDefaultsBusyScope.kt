/*
 * Resets the device settings to defaults, sends diagnostics, then reads the settings back into the
 * view model. All three calls run inside importantSection on model._isBusyWriting.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

import com.dornevik.speedhive.utils.extensions.importantSection
import kotlinx.coroutines.CoroutineScope

private class ResetToDefaultsBusyScope(
    private val model: X2RaceLinkProductSettingsViewModel
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // Settings are read last, so the model holds the values the device has after the reset.
        model._isBusyWriting.importantSection(block = {
            model.x2Interactor.resetSettings()
            model.x2Interactor.collectAndSendDiagnostics()
            model.readSettings()
        })
    }
}

internal suspend fun CoroutineScope.resetSettingsToDefaults(model: X2RaceLinkProductSettingsViewModel) =
    ResetToDefaultsBusyScope(model)(this)
