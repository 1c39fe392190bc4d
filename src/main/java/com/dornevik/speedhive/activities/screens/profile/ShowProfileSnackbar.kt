/*
 * Shows a profile snackbar built from a string resource, suspending while the snackbar is shown.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.annotation.StringRes
import androidx.compose.material.ScaffoldState
import androidx.fragment.app.FragmentActivity

suspend fun showProfileSnackbar(
    message: String?,
    activity: FragmentActivity,
    @StringRes messageRes: Int,
    scaffoldState: ScaffoldState
) {
    // A non-null message fills the resource's format argument; a null message uses the resource
    // text as it is.
    val snackbarMessage =
        message?.let { activity.getString(messageRes, it) } ?: activity.getString(messageRes)
    scaffoldState.snackbarHostState.showSnackbar(snackbarMessage)
}
