/*
 * Describes one product row on the profile: its image, type and chip name, flags for two device
 * kinds, an optional subscription and warning, and the model it came from.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.models.products.chips.ChipProductsModel

data class Product(
    val imageUrl: String?,
    val type: String,
    val chipName: String,
    val isTr2Transponder: Boolean = false,
    val isX2Racelink: Boolean = false,
    val subscription: SubscriptionInfo? = null,
    val warning: Warning? = null,
    val backedModel: ChipProductsModel? = null,
)
