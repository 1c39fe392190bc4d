/*
 * Holds order details with price, VAT, currency, description and paylink; price and vat accept any
 * Number type.
 */
package com.dornevik.speedhive.models.products.orders

data class SubscriptionOrderDetails(
    val country: String?,
    val currency: String?,
    val description: String?,
    val paylink: String?,
    val price: Number?,
    val vat: Number?,
    val product_code: String?,
    val order_id: String?,
)
