/*
 * Shows a snackbar with the text of messageRes, as a suspend lambda with a CoroutineScope
 * receiver, to be run from a coroutine.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

import android.content.res.Resources

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope

internal class Tr2ProductScreenSnackbar(
    private val scaffoldState: ScaffoldState,
    private val resources: Resources,
    private val messageRes: Int
) : suspend CoroutineScope.() -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        // showSnackbar suspends until the snackbar is dismissed or times out.
        scaffoldState.snackbarHostState.showSnackbar(resources.getString(messageRes))
    }
}
