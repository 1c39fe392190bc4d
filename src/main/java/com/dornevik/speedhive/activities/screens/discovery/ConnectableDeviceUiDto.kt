/*
 * Holds the display fields for one discovered device together with the DiscoveredDevice it was
 * built from.
 */
package com.dornevik.speedhive.activities.screens.discovery

import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice

data class ConnectableDeviceUiDto(
    val productTitle: ProductTitle,
    val imageUrl: String? = null,
    val isRegistered: Boolean,
    val productDetailsRow1: ProductDetails,
    val productDetailsRow2: ProductDetails? = null,
    val notification: FooterNotification? = null,
    val serialNumber: Int?,
    val backingField: DiscoveredDevice,
) : DiscoveredUiElement
