/*
 * Holds the parts of a name, and any of the four may be null.
 */
package com.dornevik.speedhive.models.products.accounts

data class Name(
    val givenName: String?,
    val surName: String?,
    val title: String?,
    val nickName: String?
)
