/*
 * Pairs a display title with the callback to run when that item is clicked.
 */
package com.dornevik.speedhive.activities.screens.profile

data class ClickableItem(
    val title: String,
    val onClick: () -> Unit
)
