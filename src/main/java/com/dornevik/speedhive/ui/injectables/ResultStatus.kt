/*
 * Draws a result status as an uppercase caption inside a rounded, colored pill, taking the label
 * and colors from the ResultStatusType entry. SecondaryToolbarRow puts a date and that pill on one
 * full-width row. The previews show every status, and a sample row, on a dark background.
 */
package com.dornevik.speedhive.ui.injectables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpTextSecondary

@Composable
fun ResultStatus(status: ResultStatusType) {
    // The shape is passed to background so the fill gets rounded corners, and padding comes after
    // background so the space lies inside the colored pill.
    val shape = RoundedCornerShape(16.dp)
    val modifier = Modifier
        .background(status.backgroundColor, shape)
        .padding(horizontal = 12.dp, vertical = 4.dp)
    // The resource string is uppercased after lookup, so it shows in capitals whatever its stored
    // case.
    val text = stringResource(id = status.labelId).uppercase()
    Text(
        text = text,
        modifier = modifier,
        color = status.textColor,
        style = MaterialTheme.typography.caption,
    )
}

@Composable
fun SecondaryToolbarRow(date: String, status: ResultStatusType) {
    // SpaceBetween pushes the date to the start edge and the pill to the end edge, and
    // CenterVertically lines the text up with the taller pill.
    Row(
        Modifier.fillMaxWidth().padding(8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        SpTextSecondary(text = date)
        ResultStatus(status)
    }
}

@Preview(backgroundColor = 0xFF1E1E1E, showBackground = true)
@Composable
fun ResultStatusPreview() {
    SpeedhiveMaterialTheme {
        Column(Modifier.padding(8.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ResultStatus(ResultStatusType.Active)
            ResultStatus(ResultStatusType.Provisional)
            ResultStatus(ResultStatusType.Official)
            ResultStatus(ResultStatusType.None)
        }
    }
}

@Preview(backgroundColor = 0xFF1E1E1E, showBackground = true)
@Composable
fun SecondaryToolbarRowPreview() {
    SpeedhiveMaterialTheme {
        SecondaryToolbarRow(
            date = "13 Jan 2023",
            status = ResultStatusType.Provisional
        )
    }
}
