/*
 * A selectable dialog row for one TrackStatus whose highlight follows a private boolean flow.
 * checkSelection sets that flag by comparing this option's track status with the given option's.
 * RenderUi collects the flag, so the row recomposes with a gray tint whenever the selection
 * changes.
 */
package com.dornevik.speedhive.activities.screens.practice

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.DialogOption

import kotlinx.coroutines.flow.MutableStateFlow

class TrackFilterOption(val trackStatus: TrackStatus) : DialogOption {
    /**
     * Starts unselected, and only checkSelection writes it.
     */
    private val selectedState = MutableStateFlow(false)

    @Composable
    override fun RenderUi(onClick: () -> Unit) {
        // Collecting as state makes a later checkSelection call recompose this row.
        val selected by selectedState.collectAsState()

        val baseModifier =
            Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(
                    role = Role.Button,
                    onClick = onClick
                )
        // The background goes on before the padding, so the tint covers the full 60dp row,
        // including its horizontal padding.
        val modifier = if (selected) {
            baseModifier.background(secondary_gray.copy(alpha = 0.3f))
        } else {
            baseModifier
        }
        return Row(
            modifier = modifier.padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            TrackOption(trackStatus, selected)
        }
    }

    override fun checkSelection(option: DialogOption?) {
        // Expects a TrackFilterOption or null. Null yields a null status, which never equals this
        // option's status, so the row becomes unselected.
        selectedState.value = this.trackStatus == (option as TrackFilterOption?)?.trackStatus
    }
}
