/*
 * Holds nullable account, country, item, product code and return URL values for one order.
 */
package com.dornevik.speedhive.models.products.orders

data class OrderRequest(
    val account_id: String?,
    val country: String?,
    val item_id: String?,
    val product_code: String?,
    val return_url: String?,
)
