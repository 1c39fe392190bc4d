/*
 * Holds an email address and two phone numbers, any of which may be null.
 */
package com.dornevik.speedhive.models.products.accounts

data class Contact(
    val email: String?,
    val telephoneNumber: String?,
    val mobileTelephoneNumber: String?
)
