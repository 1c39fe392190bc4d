/*
 * Holds a date of birth as a nullable string, with no parsing.
 */
package com.dornevik.speedhive.models.products.accounts

data class PersonalDetails(
    val dateOfBirth: String?
)
