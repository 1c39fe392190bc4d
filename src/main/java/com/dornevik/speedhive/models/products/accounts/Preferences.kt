/*
 * Holds language, locale and time zone settings as nullable strings.
 */
package com.dornevik.speedhive.models.products.accounts

data class Preferences(
    val language: String?,
    val locale: String?,
    val timezone: String?
)
