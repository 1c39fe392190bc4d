/*
 * Holds a postal address as five nullable strings that are neither parsed nor checked.
 */
package com.dornevik.speedhive.models.products.accounts

data class PostalAddress(
    val address: String?,
    val postalCode: String?,
    val localityName: String?,
    val stateOrProvincename: String?,
    val countryName: String?
)
