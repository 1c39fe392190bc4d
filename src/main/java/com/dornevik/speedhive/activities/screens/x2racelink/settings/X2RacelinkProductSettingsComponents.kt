/*
 * Compose building blocks for a device settings screen: label-and-control rows, a titled section
 * container, read-only hex fields typed through a shared on-screen hex keyboard, and a millisecond
 * stepper. A hex field never edits its own text. While it has focus, it passes keys from the
 * keyboard controller's keyFlow into its Editable, and the text it shows comes from that
 * Editable's valueFlow. The checkable variants enable or disable the field and the stepper through
 * the EditableChecked checkedFlow. Stepper keeps its own TextFieldValue and rebuilds it from
 * editable.interval after every edit or button press.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.Editable
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableChecked
import com.dornevik.speedhive.features.bluetooth.x2racelink.settings.EditableStepper
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.disabled_text
import com.dornevik.speedhive.ui.theme.orange_variant
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpTextSecondary

import java.util.UUID

import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.compose.koinInject

import timber.log.Timber

/**
 * A tappable row with a button role. The name fills the left half with an ellipsis, and the
 * caller's content sits at the right end of the other half.
 */
@Composable
fun SelectOption(name: String, onClick: () -> Unit, content: @Composable (BoxScope.() -> Unit)) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .clickable(role = Role.Button, onClick = onClick)
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            text = name,
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Both children have weight 1f, so the content slot always gets half the row width,
        // however long the name is.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(end = 4.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            content()
        }
    }
}

/**
 * Uses the same two-half layout as SelectOption, but the row itself is not clickable, so only the
 * Switch reacts to touch. A null onCheckedChange leaves the Material Switch non-interactive.
 */
@Composable
fun SwitchOption(name: String, checked: Boolean, onCheckedChange: ((Boolean) -> Unit)?) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(6.dp))
            .height(40.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp),
            text = name,
            color = MaterialTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .weight(1f)
                .padding(end = 4.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.primary,
                    uncheckedThumbColor = MaterialTheme.colors.onSurface
                )
            )
        }
    }
}


@Composable
fun HexInputField(
    label: String? = null,
    editable: Editable,
    hexKeyboard: HexKeyboardController = koinInject(),
    enabled: Boolean = true,
    prefix: String = "0x"
) {
    val focusManager = LocalFocusManager.current
    // Identifies this field to the shared keyboard controller. It is remembered, so the same id
    // survives recomposition.
    val uuid = remember { UUID.randomUUID() }
    var isFocused by remember { mutableStateOf(false) }
    // Keyed on Unit, so the collector starts once when the field enters composition and is
    // cancelled with the effect's scope when it leaves. The filter reads the isFocused state at
    // the moment each key arrives.
    LaunchedEffect(Unit) {
        // Only the focused field reacts to the shared hex keyboard
        hexKeyboard.keyFlow
            .filter { isFocused }
            .onEach { key ->
                Timber.d("key $key")
                when (key) {
                    is Key.HexChar -> {
                        // The Editable decides whether to accept the character; the text shown
                        // changes only when valueFlow emits.
                        editable.offer(key.char)
                    }
                    is Key.Delete -> {
                        editable.deleteLast()
                    }
                    is Key.Done -> {
                        // Clearing focus triggers onFocusChanged with false. From then on the
                        // filter drops keys until the field is focused again.
                        focusManager.clearFocus(force = true)
                    }
                }
            }
            .launchIn(this)
    }

    // readOnly plus an empty onValueChange means the system keyboard cannot alter the value. The
    // keyFlow handler above is the only way to edit it.
    OutlinedTextField(
        value = editable.valueFlow.collectAsState().value,
        onValueChange = {},
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, end = 12.dp, bottom = 4.dp)
            .onFocusChanged {
                isFocused = it.isFocused
                if (isFocused) {
                    hexKeyboard.showKeyboardFor(uuid)
                    // The maximum is sent as upper-case hex with leading zeros removed, for
                    // example 255 becomes "FF" and is sent as "0xFF". It always starts with "0x",
                    // whatever the prefix parameter is. A maxValue of zero trims to nothing, and
                    // only "0x" is sent.
                    hexKeyboard.setMaxValue(
                        "0x" + editable.maxValue.toHexString(HexFormat.UpperCase)
                            .trimStart('0')
                    )
                }
            },
        enabled = enabled,
        readOnly = true,
        label = { label?.let { Text(it, color = secondary_gray) } },
        visualTransformation = remember(prefix) {
            // Shows the prefix in front of the value without making it part of the text
            VisualTransformation { text ->
                val len = prefix.length
                // The prefix is drawn in the disabled colour ahead of the real text and is never
                // stored in the Editable's value.
                val annotatedString = buildAnnotatedString {
                    withStyle(SpanStyle(color = disabled_text)) {
                        append(prefix)
                    }
                    append(text.text)
                }
                // With "0x", original offset 3 maps to 5. Transformed offset 1, inside the prefix,
                // gives -1, which is clamped to 0, so the cursor cannot be placed inside the
                // prefix.
                TransformedText(
                    annotatedString,
                    offsetMapping = object : OffsetMapping {
                        override fun originalToTransformed(offset: Int): Int {
                            return offset + len
                        }

                        override fun transformedToOriginal(offset: Int): Int {
                            return (offset - len).coerceAtLeast(0)
                        }
                    }
                )
            }
        },
        singleLine = true,
        maxLines = 1
    )
}

@Composable
fun SettingsSection(title: String, content: (@Composable ColumnScope.() -> Unit)) {
    // The padding comes before background, so the rounded background is inset 4dp from the section
    // edges.
    Spacer(Modifier.height(12.dp))
    SpTextSecondary(Modifier.padding(horizontal = 20.dp, vertical = 2.dp), text = title)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp, vertical = 4.dp)
            .background(MaterialTheme.colors.background, shape = RoundedCornerShape(6.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        content = content
    )
}

/**
 * A checkbox and a hex field on one row. Ticking the box writes straight into
 * editable.checkedFlow, and the collected value is what enables the field.
 */
@Composable
fun CheckableHexInput(
    modifier: Modifier = Modifier,
    label: String? = null,
    editable: EditableChecked,
    hexKeyboard: HexKeyboardController
) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        // Collected inside the Row, so a change recomposes this row and updates both the checkbox
        // and the field's enabled state.
        val isChecked = editable.checkedFlow.collectAsState().value
        Checkbox(
            checked = isChecked,
            onCheckedChange = { editable.checkedFlow.value = it },
            colors = CheckboxDefaults.colors(checkedColor = MaterialTheme.colors.primary)
        )
        HexInputField(label = label, editable = editable, hexKeyboard = hexKeyboard, enabled = isChecked)
    }
}

/**
 * Collects the same checkedFlow a second time, here to enable the Stepper. The single checkbox in
 * CheckableHexInput therefore controls both the hex field and the stepper.
 */
@Composable
fun CheckableHexInputFieldWithStepper(
    label: String? = null,
    editable: EditableStepper,
    hexKeyboard: HexKeyboardController
) {
    val isChecked = editable.checkedFlow.collectAsState().value
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // A fixed 180dp width leaves the rest of the row for the interval field and the button
        // pair.
        CheckableHexInput(
            label = label,
            modifier = Modifier.width(180.dp),
            editable = editable,
            hexKeyboard = hexKeyboard,
        )
        Stepper(
            editable = editable,
            enabled = isChecked
        )
    }
}

@Composable
fun Stepper(editable: EditableStepper, enabled: Boolean = true) {
    // Remembered without a key, so interval is read only once here. After that the field updates
    // only through the three handlers below, not when interval changes elsewhere.
    var textFieldValue by remember { mutableStateOf(TextFieldValue(editable.interval.toString(), TextRange(0))) }

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The typed text goes to editable.set, then the field is rewritten to interval's string
        // with the cursor at the end. If set leaves interval at 100, typing any other text snaps
        // the field back to "100".
        OutlinedTextField(
            value = textFieldValue,
            enabled = enabled,
            onValueChange = { newTextFieldValue ->
                editable.set(newTextFieldValue.text)
                val text = editable.interval.toString()
                textFieldValue = newTextFieldValue.copy(text = text, selection = TextRange(text.length))
            },
            label = { Text(text = "ms", color = secondary_gray) },
            singleLine = true,
            maxLines = 1,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            modifier = Modifier
                .width(60.dp)
                .padding(bottom = 4.dp),
            colors = TextFieldDefaults.textFieldColors(textColor = MaterialTheme.colors.onBackground)
        )
        Spacer(Modifier.width(12.dp))
        // A 120x40 primary-coloured pill. Its two weighted buttons split it evenly, with a 1dp
        // divider between them.
        Row(
            modifier = Modifier
                .align(Alignment.CenterVertically)
                .padding(end = 8.dp)
                .size(width = 120.dp, height = 40.dp)
                .background(color = MaterialTheme.colors.primary, shape = RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // After decrementing, the text is rebuilt from interval, because textFieldValue is not
            // tied to the Editable. The cursor is moved to the end of the new text.
            TextButton(
                onClick = {
                    editable.decrement()
                    val text = editable.interval.toString()
                    textFieldValue = textFieldValue.copy(text = text, selection = TextRange(text.length))
                },
                enabled = enabled,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(6.dp)),
            ) {
                Text("-", color = MaterialTheme.colors.onPrimary)
            }
            Divider(modifier = Modifier.size(1.dp, 20.dp), color = orange_variant)
            // Mirrors the minus button. Whatever limits increment applies are reflected through
            // the re-read of interval.
            TextButton(
                onClick = {
                    editable.increment()
                    val text = editable.interval.toString()
                    textFieldValue = textFieldValue.copy(text = text, selection = TextRange(text.length))
                },
                enabled = enabled,
                modifier = Modifier
                    .weight(1f)
                    .clip(RoundedCornerShape(6.dp)),
            ) {
                Text("+", color = MaterialTheme.colors.onPrimary)
            }
        }
    }
}

/**
 * Design-time preview only: it shows one select row and one switch row inside a section, with
 * no-op callbacks.
 */
@Preview
@Composable
fun SettingsSectionPreview() {
    SpeedhiveMaterialTheme {
        SettingsSection(title = "Settings", content = {
            SelectOption(
                name = "Device control", onClick = {}, content = {
                    Text(text = "Option")
                })
            SwitchOption("Device control", checked = true, onCheckedChange = {})
        })
    }
}
