/*
 * Holds optional details for display and joins the number and name into one heading label.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

data class Tr2DetailsUiState(
    val imageUrl: String? = null,
    val number: Int? = null,
    val name: String? = null,
    val title: String? = null,
    val showOwnerName: Boolean = false,
    val ownerName: String? = null,
    val fwUpdateAvailable: Boolean? = null
) {
    /**
     * A null or empty name with a number gives just the number; number 7 and name "Rex" give "7 •
     * Rex".
     */
    fun formattedName(): String {
        return when {
            number == null && name == null -> ""
            number == null -> name.orEmpty()
            name.isNullOrEmpty() -> number.toString()
            else -> "$number • $name"
        }
    }
}
