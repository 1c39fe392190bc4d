/*
 * Groups a user's account sections (status, name, postal address, contact, personal details,
 * preferences) under one user id, every field nullable.
 */
package com.dornevik.speedhive.models.products.accounts

data class Profile(
    val userId: String?,

    val accountStatus: AccountStatus?,

    val name: Name?,

    val postalAddress: PostalAddress?,

    val contact: Contact?,

    val personalDetails: PersonalDetails?,

    val preferences: Preferences?
)
