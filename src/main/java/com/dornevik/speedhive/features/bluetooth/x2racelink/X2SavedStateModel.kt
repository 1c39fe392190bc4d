/*
 * Pairs an optional X2 Racelink device with an optional chip products model as one saved value.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink

import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.services.bluetooth.x2racelink.X2RacelinkDiscoveredDevice

data class X2SavedStateModel(
    val device: X2RacelinkDiscoveredDevice?,
    val chipProductsModel: ChipProductsModel?
)
