/*
 * Provides Compose button composables built on Material buttons: flat text buttons, a filled
 * button with a fixed height, and outlined buttons that show a DotsPulsing animation while
 * loading. Each composable applies the caller's modifier to the underlying Material button; some
 * then add a fixed height. The flat and filled variants capitalise only the first character of the
 * label, and the outlined variants show the label unchanged. A preview at the end renders one of
 * each variant inside SpeedhiveMaterialTheme.
 */
package com.dornevik.speedhive.ui.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material.icons.outlined.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import java.util.Locale

/**
 * Only the first character is uppercased, so "save changes" becomes "Save changes" and "sAVE"
 * becomes "SAVE"; an empty string stays empty. Locale.ROOT keeps the result the same whatever the
 * device locale is.
 */
@Composable
fun SpBtnLE(modifier: Modifier = Modifier, text: String, enabled : Boolean = true, onClick: () -> Unit = { }) {
   TextButton(
       onClick = onClick,
       modifier = modifier,
       enabled = enabled,
   ) {
       Text(
           text = text.replaceFirstChar { it.uppercase(Locale.ROOT) },
           textAlign = TextAlign.Center,
           style = MaterialTheme.typography.button
       )
   }
}

/**
 * Either icon may be null, and a null icon is left out of the Row. Both icons use the primary
 * colour, whatever the value of enabled.
 */
@Composable
fun SpBtnLeWithIcons(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    leadingIcon: ImageVector? = null,
    trailingIcon: ImageVector? = null,
    onClick: () -> Unit = { }
) {
    TextButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceAround,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon?.let {
                // The 6dp end padding comes after the 24dp size in the chain, so it is taken from
                // inside the 24dp and the glyph gets 18dp of width. The trailing icon keeps the
                // default Icon size.
                Icon(
                    imageVector = leadingIcon,
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 6.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
            Text(
                text = text.replaceFirstChar { it.uppercase(Locale.ROOT) },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.button
            )
            trailingIcon?.let {
                Icon(
                    imageVector = trailingIcon,
                    contentDescription = null,
                    modifier = Modifier.padding(start = 6.dp),
                    tint = MaterialTheme.colors.primary
                )
            }
        }
    }
}

@Composable
fun SpBtnHE(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    onClick: () -> Unit = { }
) {
    // The fixed 40dp height comes after the caller's modifier in the chain, so a height the caller
    // sets comes first and takes precedence.
    Button(
        onClick = onClick,
        modifier = modifier.height(40.dp),
        enabled = enabled
    ) {
        Text(
            text = text.replaceFirstChar { it.uppercase(Locale.ROOT) },
            style = MaterialTheme.typography.button
        )
    }
}

@Composable
fun SpBtnME(
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector,
    loading: Boolean = false,
    enabled: Boolean = true,
    onClick: () -> Unit = { }
) {
    // The button accepts clicks only when it is not loading and enabled is true. For example,
    // loading = true with enabled = true gives a disabled button, so repeated taps are ignored
    // while work is running. The border colour depends only on enabled, so it stays primary while
    // loading.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading && enabled,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(
            1.dp,
            if (enabled) MaterialTheme.colors.primary
            else MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.disabled)
        ),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
    ) {
        // While loading, the icon and label are replaced by the dots animation, so the button's
        // content width can change between the two states.
        if (loading) {
            DotsPulsing(color = MaterialTheme.colors.primary)
        } else {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.padding(end = 4.dp)
            )
            Text(
                text = text,
                style = MaterialTheme.typography.button
            )
        }
    }
}

@Composable
fun SpSmallBtnME(
    modifier: Modifier = Modifier,
    text: String,
    icon: ImageVector,
    loading: Boolean = false,
    onClick: () -> Unit = { }
) {
    // This variant has no enabled parameter, so it is disabled only while loading, and its border
    // is always primary. The 30dp height matches the 10sp label below.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier.height(30.dp),
        enabled = !loading,
        shape = MaterialTheme.shapes.medium,
        border = BorderStroke(1.dp, MaterialTheme.colors.primary),
        colors = ButtonDefaults.outlinedButtonColors(backgroundColor = Color.Transparent),
    ) {
        if (loading) {
            DotsPulsing(color = MaterialTheme.colors.primary)
        } else {
            Icon(imageVector = icon, contentDescription = null)
            // This variant spaces the icon with a 4dp Spacer, while SpBtnME uses padding on the
            // icon itself.
            Spacer(Modifier.width(4.dp))
            Text(
                text = text,
                color = MaterialTheme.colors.primary,
                style = MaterialTheme.typography.button.copy(fontSize = 10.sp)
            )
        }
    }
}

/**
 * Three of the four buttons are shown disabled, so the preview mostly shows disabled styling. The
 * small button has no disabled state, so it appears enabled.
 */
@Preview
@Composable
fun SpBtnFlatPreview() {
    SpeedhiveMaterialTheme {

        Column() {
            SpBtnHE(text = "Primary", enabled = false, onClick = {  })
            Spacer(Modifier.height(10.dp))
            SpBtnME(text = "Primary", icon = Icons.Outlined.Star, enabled = false, onClick = {  })
            Spacer(Modifier.height(10.dp))
            SpSmallBtnME(text = "Primary", icon = Icons.Default.AccountCircle , onClick = {  })
            Spacer(Modifier.height(10.dp))
            SpBtnLE(text = "Primary", enabled = false)
        }
    }
}
