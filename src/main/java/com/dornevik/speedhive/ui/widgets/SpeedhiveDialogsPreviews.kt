/*
 * Compose previews that render the dialog widgets inside SpeedhiveMaterialTheme with fixed sample
 * data: a popup container, list dialogs with two and twenty options, and a generic list dialog
 * whose selection is held in preview state.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.style.TextAlign.Companion.Center
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornevik.speedhive.ui.theme.Gray6
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.theme.bodyTextStyle

@Preview
@Composable
fun SpPopupPreview() {
    SpeedhiveMaterialTheme {
        // The popup content is two padded text rows with chasingLines() placed between them.
        SpeedhiveDialogs.PopupContainer {
            Column()
            {
                // Each row is inset 24dp on the left and right and 16dp on the top and bottom.
                Row(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 16.dp
                    )
                ) {
                    Text(
                        "Test value 1",
                        style = MaterialTheme.bodyTextStyle(14.sp, Bold, Gray6),
                        textAlign = Center,
                        modifier = Modifier.wrapContentWidth()
                    )
                }
                chasingLines()
                Row(
                    modifier = Modifier.padding(
                        start = 24.dp,
                        top = 16.dp,
                        end = 24.dp,
                        bottom = 16.dp
                    )
                ) {
                    Text(
                        "Test value 1",
                        style = MaterialTheme.bodyTextStyle(14.sp, Bold, Gray6),
                        textAlign = Center,
                        modifier = Modifier.wrapContentWidth()
                    )
                }
            }
        }
    }

}

@Preview
@Composable
fun SpeedhiveListDialogPreview() {

    SpeedhiveMaterialTheme {
        // Each option gets an empty trailing lambda, so picking an option in the preview runs no
        // code.
        val options = listOf(
            ChooseOption("Test value 1"){},
            ChooseOption("Test value 2"){}

        )
        SpeedhiveDialogs.SpeedhiveListDialog(options)

    }
}

@Preview
@Composable
fun SpeedhiveListDialogManyOptionsPreview() {
    // remember keeps the same list across recompositions, and it is built outside the theme
    // because it needs no theme values.
    val options = remember {
        // The index runs from 0 to 19, which gives titles "Item #0" through "Item #19" and shows
        // how the dialog handles a long list.
        List(20) {
            ChooseOption("Item #$it"){}
        }
    }
    SpeedhiveMaterialTheme {
        SpeedhiveDialogs.SpeedhiveListDialog(options)

    }
}

/**
 * As a data class it compares by title, so the preview's initial selection matches the listed
 * "one" even though it is a different object.
 */
private data class DummyOption(override val title: String) : Stringify

@Preview
@Composable
internal fun DarkListDialogPreview() {
    // Starts equal to the first listed option by data-class equality, though it is a separate
    // instance. onOptionSelected writes the tapped item back here, so the preview's selection
    // follows taps.
    var selected by remember { mutableStateOf(DummyOption("one")) }
    SpeedhiveMaterialTheme {
        // The black background shows the dialog on a dark surface, and the currently selected
        // option is passed back in on each recomposition.
        SpeedhiveDialogs.GenericListDialog(
            modifier = Modifier.background(app_primary_black),
            options = listOf(
                DummyOption("one"),
                DummyOption("two"),
                DummyOption("three"),
                DummyOption("four")
            ),
            option = selected,
            onOptionSelected = { item -> selected = item }
        )
    }
}
