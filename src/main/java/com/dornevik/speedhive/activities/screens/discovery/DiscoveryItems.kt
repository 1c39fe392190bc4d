/*
 * Fills a lazy list for the device discovery screen: a fixed header, a row for each connectable
 * device in the success state's list, then the caller's footer. A click on a row goes to
 * onDeviceClick with that device.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.ScreenState

/**
 * The discovery list: a header, one row per connectable device (keyed by its MAC, so rows follow
 * their device when the order changes), then the footer.
 */
internal fun LazyListScope.discoveryItems(
    state: ScreenState.Success<List<DiscoveredUiElement>>,
    onDeviceClick: (ConnectableDeviceUiDto) -> Unit,
    footerContent: @Composable LazyItemScope.() -> Unit,
) {
    item {
        DiscoveryListHeader()
    }
    // Elements that are not ConnectableDeviceUiDto are skipped and get no row.
    state.value.forEach { element ->
        if (element is ConnectableDeviceUiDto) {
            // Lazy-list keys must be unique, so each MAC may appear only once in the list; the
            // stable key also lets animateItem animate a row that changes position.
            item(key = element.backingField.mac) {
                DeviceItem(
                    modifier = Modifier.animateItem(),
                    item = element,
                    onItemClick = onDeviceClick,
                )
            }
        }
    }
    // The footer is always added, even when there are no devices.
    item {
        footerContent()
    }
}

@Composable
internal fun DiscoveryListHeader() {
    Text(
        text = stringResource(R.string.connect_device),
        style = MaterialTheme.typography.h3,
        modifier = Modifier.padding(16.dp)
    )
}
