/*
 * One choice with a literal or resource label and its click action.
 */
package com.dornevik.speedhive.ui.widgets

data class ChooseOption(val text: String? = null, val textRes: Int? = null, val onClick: () -> Unit)
