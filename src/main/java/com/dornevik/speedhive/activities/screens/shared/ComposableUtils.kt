/*
 * Tracks whether the on-screen keyboard (IME) is showing and reports it to Compose code.
 * rememberKeyboardState listens for global layout passes on the hosting view, reads the root
 * window insets on each pass and stores IME visibility in a remembered State.
 * DetectRealKeyboardVisibility turns that State into a flow and hands each new value to a
 * callback.
 */
package com.dornevik.speedhive.activities.screens.shared

import android.view.ViewTreeObserver
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.platform.LocalView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Example of how to use it in the Composable:
 *
 * ```
 * var isKeyboardVisible by remember { mutableStateOf(false) }
 *
 *     DetectRealKeyboardVisibility { isKeyboardScreenOpen ->
 *         isKeyboardVisible = isKeyboardScreenOpen
 *     }
 * ```
 * */
@Composable
fun rememberKeyboardState(): State<Boolean> {
    val keyboardState = remember { mutableStateOf(false) }
    val view = LocalView.current

    // Keyed on the view so that a new host view gets its own listener, and onDispose removes the
    // listener when the composable leaves.
    DisposableEffect(view) {
        val observer = ViewTreeObserver.OnGlobalLayoutListener {
            val insets = ViewCompat.getRootWindowInsets(view)
            // Insets are null when the view is not attached, and a null reads as hidden.
            keyboardState.value = insets?.isVisible(WindowInsetsCompat.Type.ime()) == true
        }
        view.viewTreeObserver.addOnGlobalLayoutListener(observer)
        onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(observer)
        }
    }

    return keyboardState
}

@Composable
fun DetectRealKeyboardVisibility(onStateChanged: (Boolean) -> Unit) {
    val realKeyboardState = rememberKeyboardState()

    LaunchedEffect(Unit) {
        // snapshotFlow emits the current value first and then only when it changes, so the
        // callback fires once per keyboard toggle rather than on every layout pass.
        snapshotFlow { realKeyboardState.value }
            .onEach { onStateChanged(it) }
            .launchIn(this)
    }
}
