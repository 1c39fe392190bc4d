/*
 * Builds one parameterless composable lambda that stacks a sample of each button variant in a
 * top-arranged, horizontally centred Column. The samples cover low, medium and high emphasis,
 * disabled states, icons, a loading state and the small medium-emphasis button. It reads no state,
 * so it draws the same list every time.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Dock
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A column to show the different preview variations of supported button widgets
 */
internal object ComposableSingletonsButtonWidgetsKt {

    val buttonSamples: @Composable () -> Unit = { ->

        Column(verticalArrangement =  Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
            SpBtnLE(text = "Low Emphasis")
            // The low-emphasis variant with icons takes separate leading and trailing icons.
            SpBtnLeWithIcons(text = "Low Emphasis w Icon", leadingIcon = Icons.Default.KeyboardArrowUp, trailingIcon = Icons.Default.Dock)
            SpBtnLE(text = "Low Emphasis disabled", enabled = false)
            SpBtnHE(text = "High Emphasis")
            SpBtnHE(text = "High Emphasis disabled", enabled = false)
            SpBtnME(text = "Med Emphasis", icon = Icons.Default.Share)
            SpBtnME(text = "Med Emphasis dis", icon = Icons.Default.Share, enabled = false)
            // Sets loading = true and leaves enabled at its default.
            SpBtnME(text = "Med Emphasis", icon = Icons.Default.Share, loading = true)
            // The label is passed positionally after the named modifier. Kotlin allows this only
            // while modifier is SpSmallBtnME's first parameter.
            SpSmallBtnME(
                modifier = Modifier.sizeIn(minWidth = 110.dp),
                "Small ME",
                icon = Icons.Default.Share)
            // Uses the same 110.dp minimum width as the previous button, so the shorter label does
            // not make it narrower.
            SpSmallBtnME(modifier = Modifier.sizeIn(minWidth = 110.dp),
                "Small", icon = Icons.Default.Check)
        }
    }
}
