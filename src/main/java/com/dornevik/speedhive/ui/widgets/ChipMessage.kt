/*
 * Defines the set of status chips, each with an icon, a message resource, an optional action hint
 * and a background colour.
 */
package com.dornevik.speedhive.ui.widgets

import android.os.Build
import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.LinkOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R

sealed class ChipMessage(
    val icon: ImageVector,
    @StringRes var msgRes: Int,
    @StringRes var actionHintRes: Int? = null,
    val bgColor: Color,
) {
    /**
     * Resolves msgRes through Compose resources, so it can only be called from a composable.
     */
    @Composable
    open fun getMessage() : String = stringResource(id = msgRes)

    object NoInternet : ChipMessage(
        icon = Icons.Filled.LinkOff,
        msgRes = R.string.no_internet_connection,
        bgColor = Color.Yellow
    ) {
        init {
            // Runs after the parent constructor, replacing the null hint with tap-to-enable only
            // on Android 10 (Q) and later.
            actionHintRes = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) R.string.tap_to_enable else null
        }
    }
}
