package com.dornevik.speedhive.models.eventresults

import java.io.Serializable

/**
 * A country by its name and ISO 3166 alpha-2 code. An empty code stands for "all countries".
 */
data class Country(val name: String, val alpha2: String) : Serializable {

    val isAllCountries: Boolean
        get() = alpha2.isEmpty()

    /**
     * The flag image of the country (an SVG in the app's assets), or null for "all countries".
     */
    val flagUri: String?
        get() = if (isAllCountries) null else "file:///android_asset/flags/${alpha2.lowercase()}.svg"
}
