/*
 * Header for one timing-section column. index is its position among the shown section columns.
 */
package com.dornevik.speedhive.activities.screens.practice.details

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.dornevik.speedhive.R

data class SectionTitleDto(
    val title: String,
    val isSpeedTrap: Boolean,
    val index: Int,
) {
    val visibleTitle: String
        @Composable
        get() =
            when {
                // Plain sections show their name as it is, and speed traps wrap it in the km/h
                // template.
                !isSpeedTrap -> title
                else -> stringResource(R.string.speed_template_kmh, title)
            }
}
