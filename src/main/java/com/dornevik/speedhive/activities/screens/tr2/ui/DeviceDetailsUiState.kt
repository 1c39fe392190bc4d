/*
 * Immutable display state for a device's header, with one helper that builds its label.
 */
package com.dornevik.speedhive.activities.screens.tr2.ui

data class DeviceDetailsUiState(
    val imageUrl: String? = null,
    val number: Int? = null,
    val name: String? = null,
    val title: String? = null,
    val showOwnerName: Boolean = false,
    val ownerName: String? = null,
    val fwUpdateAvailable: Boolean? = null,
) {

    /**
     * Uses whichever of number and name is present: 7 with "Kart" gives "7 • Kart", and if both
     * are missing the result is an empty string.
     */
    fun formattedName(): String = when {
        number == null -> name.orEmpty()
        name.isNullOrEmpty() -> number.toString()
        else -> "$number • $name"
    }
}
