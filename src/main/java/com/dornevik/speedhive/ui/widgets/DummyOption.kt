/*
 * Provides a dialog option that renders a plain text row and tints itself when it matches the
 * chosen option. checkSelection writes a state flow that RenderUi collects. Each call therefore
 * recomposes the row with or without the gray background.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.ui.theme.secondary_gray
import kotlinx.coroutines.flow.MutableStateFlow

private class DummyOption(private val text: String):DialogOption {
    private val selectedState = MutableStateFlow(false)

    @Composable
    override fun RenderUi(onClick: () -> Unit) {
        val isSelected = selectedState.collectAsState().value

        var modifier = Modifier
            .fillMaxWidth()
            .height(60.dp)
            .clickable(role = Role.Button, onClick = onClick)

        if (isSelected) {
            modifier = modifier.background(secondary_gray.copy(alpha = 0.3f))
        }

        Text(
            text = text,
            modifier = modifier.padding(16.dp, 0.dp),
        )
    }

    override fun checkSelection(option: DialogOption?) {
        val value = option as? DummyOption
        // Matches on text alone: any DummyOption with equal text counts as selected, while null or
        // another option type clears the highlight.
        selectedState.value = text == value?.text
    }
}
