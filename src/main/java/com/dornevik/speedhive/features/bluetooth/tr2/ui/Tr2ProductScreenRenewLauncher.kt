/*
 * Adapts a ManagedActivityResultLauncher into a plain (Intent) -> Unit callback that launches each
 * intent it receives. Results go to the launcher's registered callback.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import android.content.Intent

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult

internal class Tr2ProductScreenRenewLauncher(private val renewSubRequest: ManagedActivityResultLauncher<Intent, ActivityResult>
) : (Intent) -> Unit {
    override operator fun invoke(i : Intent) = renewSubRequest.launch(i)
}
