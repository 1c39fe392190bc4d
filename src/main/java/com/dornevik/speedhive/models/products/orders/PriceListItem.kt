/*
 * Describes one priced product with VAT figures; only selected is mutable, and it defaults to
 * false.
 */
package com.dornevik.speedhive.models.products.orders

data class PriceListItem(
    val id: String?,
    val currency: String?,
    val vat: Float?,
    val price: Float?,
    val priceWithVat: Float?,
    val productName: String?,
    var selected: Boolean = false,
)
