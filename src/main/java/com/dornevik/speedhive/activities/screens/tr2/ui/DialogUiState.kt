/*
 * Pairs a product details dialog with a mutable flag for whether it shows.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

import com.dornevik.speedhive.activities.screens.shared.ProductDetailsDialog

data class DialogUiState(
    var show: Boolean,
    val dialog: ProductDetailsDialog
)
