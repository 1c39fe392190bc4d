/*
 * Models discovered items as a sealed type; the one variant pairs a found TR2 device with its
 * display data.
 */
package com.dornevik.speedhive.activities.screens.discovery

import com.dornevik.speedhive.services.bluetooth.tr2.models.TR2GenericDiscoveredDevice

sealed interface DiscoveredElement {
    /**
     * backingField keeps the raw discovered device; nullable fields default to null when omitted.
     */
    data class Tr2Device(
        val productTitle: ProductTitle,
        val imageUrl: String? = null,
        val isRegistered: Boolean,
        val productDetailsRow1: ProductDetails,
        val productDetailsRow2: ProductDetails? = null,
        val notification: FooterNotification? = null,
        val backingField: TR2GenericDiscoveredDevice,
    ) : DiscoveredElement
}
