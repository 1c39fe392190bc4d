/*
 * Draws one row of a lazy list of ChooseOption entries, given the row's index. It picks the row's
 * label, shows it centred in a 60 dp clickable box, and adds a hairline divider below rows that
 * come before the last index of options. Tapping a row runs onDismiss first and then the option's
 * own onClick.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SpeedhiveListDialogItemContent(
    private val items: List<ChooseOption>,
    private val onDismiss: () -> Unit,
    private val options: List<ChooseOption>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // A non-null text wins over textRes, and "n/a" is shown only when both are null.
        val resolvedText = item.text ?: item.textRes?.let { stringResource(it) } ?: "n/a"
        // Only the first character is upper-cased, so "delete lap" becomes "Delete lap". The
        // emptiness check keeps substring(0, 1) from throwing on an empty label.
        val displayText =
            if (resolvedText.isNotEmpty()) resolvedText.substring(0, 1)
                .uppercase() + resolvedText.substring(1) else resolvedText
        // The 60 dp height stays fixed, so a label longer than two lines is cut off with an
        // ellipsis.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(60.dp)
                .clickable(role = Role.Button, onClick = {
                    onDismiss()
                    item.onClick()
                }),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = displayText,
                modifier = Modifier
                    .align(Alignment.Center),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.subtitle1
            )
        }
        // Not showing divider for the last element in the list
        if (index < options.lastIndex) {
            // With three options, lastIndex is 2, so rows 0 and 1 get a divider and row 2 does
            // not.
            Divider(color = MaterialTheme.colors.primaryVariant, thickness = Dp.Hairline)
        }
    }
}
