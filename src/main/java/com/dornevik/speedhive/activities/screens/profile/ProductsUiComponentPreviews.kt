/*
 * Previews the Products composable in each of its states. One preview builds a Success list from
 * dummyProduct(), changing only the subscription or warning in each copy, so every variant is
 * shown once on a black background. The other stacks None, Loading and Error in a single Column.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

import com.dornevik.speedhive.models.products.chips.DeviceUsageState

val productsSuccessPreview: @Composable() () -> Unit = {
    Column(modifier = Modifier.background(color = Color.Black)) {
        // Seven entries: a plain product, two subscriptions with opposite boolean flags, the two
        // subscription warnings, a firmware warning and both OutOfUse usage states; copy leaves
        // every other field as dummyProduct() returns it.
        Products(ProductsState.Success(listOf(
                dummyProduct(),
                dummyProduct().copy(subscription = SubscriptionInfo("message", true)),
                dummyProduct().copy(
                    subscription = SubscriptionInfo("Subscription ends in 22 days",false),
                    warning = Warning.SubscriptionUpdate
                ),
                dummyProduct().copy(
                    subscription = SubscriptionInfo("Subscription ended", true),
                    warning = Warning.SubscriptionRenew
                ),
                dummyProduct().copy(warning = Warning.FwUpdate),
                dummyProduct().copy(warning = Warning.OutOfUse(DeviceUsageState.OUT_OF_ORDER)),
                dummyProduct().copy(warning = Warning.OutOfUse(DeviceUsageState.REPLACED)),
                )))
    }
}

val productStatesPreview: @Composable() () -> Unit = {
    Column {
        // The three non-success states are stacked in one Column, so a single preview shows all of
        // them.
        Products(ProductsState.None)
        Products(ProductsState.Loading)
        Products(ProductsState.Error)
    }
}
