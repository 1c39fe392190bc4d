/*
 * Pairs a dialog with a mutable flag telling whether it shows.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

data class DialogUiState(
    var show: Boolean,
    val dialog: Tr2Dialog
)
