/*
 * Holds fixed composable lambdas for the discovery screen as singletons, so the same instances are
 * reused instead of being rebuilt on each composition. Each one either shows one small piece of UI
 * or shows nothing.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState

object ComposableSingletonsBluetoothDiscoveryScreenKt {
    internal val `lambda-1`: @Composable () -> Unit = { Text(stringResource(R.string.connect_device),
    style = MaterialTheme.typography.h3) }

    internal val `lambda-2`: @Composable () -> Unit = { Icon(Icons.Default.ArrowBack, "back") }

    /**
     * Empty list item that contributes nothing to the list.
     */
    internal val `lambda-3`: @Composable LazyItemScope.() -> Unit = {  }

    /**
     * List item that only adds 50 dp of vertical space.
     */
    internal val `lambda-4`: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.height(50.dp)) }

    internal val `lambda-5`: @Composable LazyItemScope.() -> Unit = {  }

    /**
     * Renders DiscoveryContent with ScreenState.Empty(), two no-op callbacks and the empty
     * `lambda-5` item.
     */
    internal val `lambda-6`: @Composable () -> Unit = { DiscoveryContent(ScreenState.Empty(), {}, {},
    `lambda-5`)}
}
