/*
 * Holds visibility, an optional message resource and the callback run on delete.
 */
package com.dornevik.speedhive.activities.screens.profile

data class WarningDialogState(
    val show: Boolean,
    val msgRes: Int? = null,
    val onDelete: () -> Unit
)
