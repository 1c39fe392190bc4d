/*
 * Draws on-screen keypads in Compose for entering decimal digits and hex letters. NumericKeyboard
 * and HexadecimalKeyboard both put the digit grid from VirtualNumberButtons next to delete and
 * done actions. The hex variant also adds the A–F grid and can show a max-value line. Every key,
 * including delete and done, is drawn through CharacterButton. A tap calls the caller's lambda
 * with the key's character, or calls onDelete or onDone, so the typed value is kept entirely by
 * the caller and never held here.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ButtonElevation
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme

@Composable
fun VirtualNumberButtons(
    onCharacterClick: (character: Char) -> Unit,
    modifier: Modifier = Modifier
) {
    // The fixed 160dp width limits how far the grid spreads, and it is the width that the
    // stretched '0' key fills.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.width(160.dp),
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3
            ) {
            // The keys are listed in phone-keypad order, and the flow row breaks after every three
            // items, so the grid reads 7-8-9, then 4-5-6, then 1-2-3.
            listOf('7', '8', '9', '4', '5', '6', '1', '2', '3').forEach { char ->
                CharacterButton(onClick = { onCharacterClick(char) }, modifier = Modifier.padding(horizontal = 2.dp)) {
                    Text(char.toString())
                }
            }
            // As the tenth item, '0' starts a row of its own. fillMaxWidth stretches it across the
            // whole column, and it gets 6dp side padding against 2dp for the other keys.
            CharacterButton(
                onClick = { onCharacterClick('0') },
                modifier = Modifier.fillMaxWidth().padding(horizontal = 6.dp)
            ) {
                Text("0")
            }
        }
    }
}

@Composable
fun NumericKeyboard(
    onCharacterClick: (character: Char) -> Unit,
    onDelete: () -> Unit,
    onDone: () -> Unit
) {
        // Min intrinsic height sizes the row to its content, so the action column's fillMaxHeight
        // matches the digit grid's height instead of growing without bound.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier.height(intrinsicSize = IntrinsicSize.Min),

            ) {
            VirtualNumberButtons(onCharacterClick)
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier.fillMaxHeight().width(75.dp)
            ) {
                // Both buttons carry weight(1f), so they split the column's height evenly, with
                // delete above done.
                DeleteButton(
                    modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 4.dp),
                    onClick = onDelete
                )
                DoneButton(modifier = Modifier.fillMaxWidth().weight(1f).padding(vertical = 4.dp), onClick = onDone)
            }
        }
}

@Composable
fun VirtualHexButtons(
    onCharacterClick: (character: Char) -> Unit,
    modifier: Modifier = Modifier
) {
    // With three items per row, the six letters form two rows: A-B-C and D-E-F.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier.width(200.dp)
    ) {
        FlowRow(
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.Center,
            maxItemsInEachRow = 3
        ) {
            listOf('A', 'B', 'C', 'D', 'E', 'F').forEach {
                // Each button's lambda captures its own letter through `it`, so a tap reports the
                // letter that button shows.
                CharacterButton(onClick = {
                    onCharacterClick(it)
                }, modifier = Modifier.padding(horizontal = 2.dp)) {
                    Text(it.toString())
                }
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CharacterButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: ButtonElevation? = ButtonDefaults.elevation(),
    shape: Shape = MaterialTheme.shapes.small,
    border: BorderStroke? = null,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    contentPadding: PaddingValues = PaddingValues(12.dp),
    content: @Composable RowScope.() -> Unit
) {

    // The content color is read once and used twice. The Surface gets it at full alpha, and its
    // alpha goes separately into LocalContentAlpha below. For example, a content color at alpha
    // 0.38 draws text opaque, while 0.38 is passed on as the content alpha.
    val contentColor = colors.contentColor(enabled)
    // A null elevation falls back to 0dp. Otherwise the elevation follows the enabled flag and the
    // press interactions of the shared interactionSource.
    Surface(
        shape = shape,
        color = colors.backgroundColor(enabled).value,
        contentColor = contentColor.value.copy(alpha = 1f),
        border = border,
        elevation = elevation?.elevation(enabled, interactionSource)?.value ?: 0.dp,
        modifier = modifier.semantics {
            // The Button role lets accessibility services announce the surface as a button,
            // whatever the content is.
            role = Role.Button
        },
        onClick = onClick,
        enabled = enabled,
        interactionSource = interactionSource,
    ) {
        CompositionLocalProvider(LocalContentAlpha provides contentColor.value.alpha) {
            ProvideTextStyle(
                value = MaterialTheme.typography.button
            ) {
                // The 42dp by 32dp minimum keeps a one-character key at a usable size. The 12dp
                // default content padding is applied inside that minimum.
                Row(
                    Modifier
                        .defaultMinSize(
                            minWidth = 42.dp,
                            minHeight = 32.dp
                        )
                        .padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically,
                    content = content
                )
            }
        }
    }
}

@Composable
fun DeleteButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // This adds 4dp of side padding on top of whatever modifier the caller passes in.
    CharacterButton(onClick = onClick, modifier = modifier.padding(horizontal = 4.dp)) {
        // The tint comes from LocalContentColor, which the Surface in CharacterButton has set to
        // the button's content color, so the icon matches the text keys.
        Icon(
            painter = painterResource(R.drawable.ic_backspace),
            contentDescription = stringResource(R.string.cd_delete_number),
            tint = LocalContentColor.current
        )
    }
}

@Composable
fun DoneButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    CharacterButton(onClick = onClick, modifier = modifier.padding(horizontal = 4.dp)) {
        Icon(
            painter = painterResource(R.drawable.ic_done),
            contentDescription = stringResource(R.string.cd_done),
            tint = LocalContentColor.current
        )
    }
}

@Composable
fun HexadecimalKeyboard(
    modifier: Modifier = Modifier,
    onCharacterClick: (character: Char) -> Unit,
    onDelete: () -> Unit,
    onDone: () -> Unit,
    maxValue: String? = null
) {
    // The intrinsic height lets the inner columns and rows use fillMaxHeight without taking all
    // the available height.
    Surface(
        modifier = modifier
            .height(intrinsicSize = IntrinsicSize.Min)
            .fillMaxWidth()
            .clickable(enabled = false) { }, // prevent pass through click on tapping inside the surface
        elevation = 4.dp
    ) {
        // The navigation-bar inset padding keeps the keys above the system navigation bar when the
        // keyboard sits at the bottom of the screen.
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .padding(vertical = 8.dp)
                .padding(WindowInsets.navigationBars.asPaddingValues())
        ) {
            // The line appears only when maxValue is given. The string is shown exactly as passed,
            // with no parsing or formatting.
            if (maxValue != null)
                Text(
                    text = "Max value: ${maxValue}",
                    color = MaterialTheme.colors.onSurface,
                    modifier = Modifier
                        .animateContentSize()
                        .padding(vertical = 2.dp)
                        .align(Alignment.CenterHorizontally)
                )


            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                VirtualNumberButtons(onCharacterClick)
                // fillMaxHeight makes this column as tall as the digit grid beside it, so the
                // letter grid and the action row share that height.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.fillMaxHeight().width(160.dp)
                ) {
                    VirtualHexButtons(onCharacterClick)

                    // fillMaxHeight lets the action row take the height left below the two letter
                    // rows. Both buttons have weight(1f), so they split the row's width equally.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top,
                        modifier = Modifier.fillMaxHeight()
                    ) {

                        // Delete has padding only on its start, top and bottom, and done only on
                        // its top, end and bottom, which keeps the gap between the two buttons
                        // small.
                        DeleteButton(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .padding(start = 1.dp, top = 4.dp, bottom = 4.dp), onClick = onDelete
                        )
                        DoneButton(
                            modifier = Modifier
                                .fillMaxHeight()
                                .weight(1f)
                                .padding(top = 4.dp, end = 4.dp, bottom = 4.dp), onClick = onDone
                        )
                    }
                }

            }
        }
    }
}

@Preview
@Composable
fun VirtualKeyboardHexPreview() {
    SpeedhiveMaterialTheme {
        // The preview passes "0xFF" to show the max-value line, and passes empty callbacks because
        // no input is handled here.
        HexadecimalKeyboard(
            onCharacterClick = {},
            onDone = { },
            onDelete = { },
            maxValue = "0xFF"
        )
    }
}

@Preview
@Composable
fun VirtualKeyboardNumbersPreview() {
    SpeedhiveMaterialTheme {
        // The preview shows the digit-only layout, which has no max-value line.
        NumericKeyboard(
            onCharacterClick = { },
            onDone = {},
            onDelete = {}
        )
    }
}
