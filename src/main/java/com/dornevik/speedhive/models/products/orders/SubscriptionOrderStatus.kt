/*
 * Pairs an order id with its OrderStatus, and either may be null.
 */
package com.dornevik.speedhive.models.products.orders

data class SubscriptionOrderStatus(
    val orderId: String?,
    val status: OrderStatus?,
)
