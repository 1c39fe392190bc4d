/*
 * Holds prebuilt composable lambdas for the X2 RaceLink settings screen, filled with fixed sample
 * values. The main lambda lays out a column of three settings sections: CAN filters, Link and CAN
 * IDs. The smaller lambdas supply button labels, the "Custom" selected-option label and the Link
 * section's content. The same HexKeyboardController instance is passed to all three hex input
 * fields, so they share one controller.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.Editable
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableChecked
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableStepper
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.TextWithTrailingIcon

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Each lambda is a val on a singleton object, so it is created once and the same instance is
 * reused wherever it is referenced.
 */
object ComposableSingletons {
    internal val lambda_1663207127: @Composable () -> Unit = {
        Text(
            "",
            color = secondary_gray
        )
    }
    /**
     * The en dash and the plus sign below are centered labels in the onPrimary color, each typed
     * for use in a Row.
     */
    internal val lambda_1141392702: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "\u2013",
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center
        )
    }
    internal val lambda_1045962603: @Composable (RowScope.() -> Unit) = {
        Text(
            text = "+",
            color = MaterialTheme.colors.onPrimary,
            textAlign = TextAlign.Center
        )
    }
    /**
     * This lambda and the next two have identical bodies, but each one is a separate instance
     * referenced by a different SelectOption.
     */
    internal val lambda_1403090246: @Composable (BoxScope.() -> Unit) = {
        TextWithTrailingIcon(
            text = "Custom",
            icon = Icons.AutoMirrored.Filled.ArrowRight,
            color = MaterialTheme.colors.onBackground,
            iconTint = MaterialTheme.colors.primary
        )
    }
    internal val lambda_1977578211: @Composable (BoxScope.() -> Unit) = {
        TextWithTrailingIcon(
            text = "Custom",
            icon = Icons.AutoMirrored.Filled.ArrowRight,
            color = MaterialTheme.colors.onBackground,
            iconTint = MaterialTheme.colors.primary
        )
    }
    internal val lambda_653971354: @Composable (BoxScope.() -> Unit) = {
        TextWithTrailingIcon(
            text = "Custom",
            icon = Icons.AutoMirrored.Filled.ArrowRight,
            color = MaterialTheme.colors.onBackground,
            iconTint = MaterialTheme.colors.primary
        )
    }
    /**
     * Content for the Link section: two timeout selectors showing the "Custom" label, followed by
     * a switch whose on/off state lives only inside this composable.
     */
    internal val lambda_1529416532: @Composable (ColumnScope.() -> Unit) = {
        SelectOption(
            name = "Link Lost Timeout",
            onSelect = {  },
            selectedOption = lambda_1977578211
        )
        SelectOption(
            name = "Link Lost Timeout",
            onSelect = {  },
            selectedOption = lambda_653971354
        )
        var value by remember {
            // The switch starts off. remember keeps the value across recompositions, and onSwitch
            // writes the new value back, so the toggle persists until this content leaves the
            // composition.
            mutableStateOf(false)
        }
        SwitchOption(
            name = "CAN End Resistor",
            isChecked = value,
            onSwitch = { value = it }
        )
    }
    internal val lambda_185573793: @Composable () -> Unit = @Composable {
        // The three hex fields below all receive this one controller, so they share it.
        val controller = HexKeyboardController(noopVibr)
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The filter field is built from Editable(0u, "", 100). Its selector reuses the
            // "Custom" label lambda defined above.
            SettingsSection(
                title = "CAN filters",
                content = {
                    HexInputField(
                        name = "Can Filter",
                        editable = Editable(0u, "", 100),
                        controller = controller
                    )
                    SelectOption(
                        name = "Link Lost Timeout",
                        onSelect = {  },
                        selectedOption = lambda_1403090246
                    )
                }
            )
            // Reuses the singleton lambda directly as the section content instead of building a
            // new inline block.
            SettingsSection(
                title = "Link",
                content = lambda_1529416532
            )
            // Each editable here holds its own MutableStateFlow that starts as false. The stepper
            // variant also takes a leading 0 before that flow.
            SettingsSection(
                title = "CAN IDs (hex)",
                content = {
                    CheckableHexInput(
                        name = "editable check",
                        controller = controller,
                        editable = EditableChecked(MutableStateFlow(false), 0u, "0", 100)
                    )
                    CheckableHexInputFieldWithStepper(
                        name = "stepper",
                        editable = EditableStepper(0, MutableStateFlow(false), 0u, "0", 100),
                        controller = controller
                    )
                }
            )
        }
    }
}
