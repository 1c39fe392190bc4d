/*
 * Wraps a Product as a dialog option whose UI is a ProductItem, passing that item's click on to
 * the dialog's onClick callback.
 */
package com.dornevik.speedhive.activities.screens.cmot

import androidx.compose.runtime.Composable
import com.dornevik.speedhive.activities.screens.profile.Product
import com.dornevik.speedhive.activities.screens.profile.ProductItem
import com.dornevik.speedhive.ui.widgets.DialogOptionAdapter

class ProductOption(val product : Product) : DialogOptionAdapter() {
    @Composable
    override fun RenderUi(onClick : () -> Unit) {
        ProductItem(product) { onClick() }
    }
}
