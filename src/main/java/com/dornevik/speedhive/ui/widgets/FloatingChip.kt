/*
 * Draws a rounded, elevated chip for a ChipMessage, placed 36dp below the top of its container. It
 * shows the message's icon and text on one row and, when the message has an action hint resource,
 * a dimmed hint line below them. Tapping the chip passes the same message back to onClick, which
 * does nothing by default. The background is message.bgColor, and the icon and all text are tinted
 * with contentColorFor of that color.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FloatingChip(
    message: ChipMessage,
    onClick: (ChipMessage) -> Unit = { /* NOP */ }
) {
    Box(contentAlignment = Alignment.TopStart) {
        // Padding comes before clickable, so the 36dp gap above the chip does not react to taps;
        // only the chip surface does.
        Surface(
            modifier = Modifier
                .padding(top = 36.dp)
                .align(Alignment.TopCenter)
                .clickable { onClick(message) },
            shape = RoundedCornerShape(16.dp),
            color = message.bgColor,
            contentColor = MaterialTheme.colors.onPrimary,
            elevation = 4.dp
        ) {
            Column(
                modifier = Modifier.padding(2.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start,
                ) {
                    // contentColorFor returns the theme's matching on-color when bgColor is one of
                    // the theme colors; otherwise it falls back to the current content color,
                    // which inside this Surface is onPrimary.
                    Icon(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(20.dp),
                        imageVector = message.icon,
                        contentDescription = null,
                        tint = contentColorFor(message.bgColor)
                    )
                    Text(
                        color = contentColorFor(message.bgColor),
                        modifier = Modifier.padding(end = 12.dp),
                        text = message.getMessage(),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.body2.copy(
                            fontWeight = FontWeight.SemiBold,
                            lineHeight = 16.sp
                        ),
                    )
                }

                // When actionHintRes is null the hint line is left out, and the chip holds only
                // the icon row.
                message.actionHintRes?.let {
                    // The hint is centered under the row instead of start-aligned like the rest of
                    // the Column. It is drawn at 70% opacity in 12sp button text.
                    Text(
                        modifier = Modifier
                            .padding(start = 20.dp, top = 4.dp, bottom = 4.dp, end = 12.dp)
                            .align(Alignment.CenterHorizontally)
                            .alpha(0.7f),
                        text = stringResource(id = it),
                        color = contentColorFor(message.bgColor),
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.button.copy(
                            fontSize = 12.sp,
                        ),
                    )
                }
            }
        }
    }
}
