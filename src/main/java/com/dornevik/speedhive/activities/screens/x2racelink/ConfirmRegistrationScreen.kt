/*
 * Builds a Compose screen that asks the user to confirm registering a device to their account. A
 * card pairs the device (image, "name #number", optional subscription text) with the user
 * (hexagon-cropped avatar, name, email), with a labelled divider between them.
 * ConfirmRegistrationStep stacks the title, a fixed explanatory text, the card and caller-supplied
 * extra content in an upper column, and puts a register button in a lower column. The caller owns
 * the button's enabled state and click handling. HalfSection draws each half of the card, and two
 * previews render it and the whole step with sample data.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.shapes.HexagonShape
import com.dornevik.speedhive.ui.theme.App_primary_black_dark
import com.dornevik.speedhive.ui.theme.Secondary_gray
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.widgets.SpBtnHE

/**
 * One row of the card: an image taking 20% of the width, then a single-line title and an optional
 * single-line subtitle. The hexagon flag switches both the clip shape and the scaling mode
 * together.
 */
@Composable
fun HalfSection(
    modifier: Modifier = Modifier,
    imageUrl: String?,
    title: String,
    subtitle: String?,
    @DrawableRes placeholder: Int,
    hexagon: Boolean = false
) {
    // Padding comes before height, so the content area is 70dp tall inside 8dp vertical padding.
    // The image's 80dp size request is therefore limited to 70dp high, and its width is set by its
    // weight.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .height(70.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // Declared as var so the hexagon clip can be appended conditionally. The clip comes after
        // size and weight, so it cuts the final laid-out box.
        var imageModifier = Modifier
            .size(80.dp)
            .weight(.20f)

        if (hexagon) {
            imageModifier = imageModifier.clip(HexagonShape())
        }

        // The same drawable is passed as placeholder and error, so the row shows it both while
        // loading and when the image fails to load.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = "section-image",
            placeholder = painterResource(placeholder),
            error = painterResource(placeholder),
            modifier = imageModifier,
            contentScale = if (hexagon) ContentScale.Crop else ContentScale.Fit
        )

        // Weights 0.20 and 0.80 add up to 1, so the image and text split the row's width 1:4.
        Column(
            modifier = Modifier
                .weight(.80f)
                .fillMaxWidth()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // softWrap false with maxLines 1 and Ellipsis keeps long names to one line so they
            // never grow past the fixed 70dp row.
            Text(
                text = title,
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            // The spacer is added even when there is no subtitle. Because the column is centred,
            // the title then sits about 4dp above the vertical middle.
            Spacer(Modifier.height(8.dp))
            if (subtitle != null) {
                Text(
                    text = subtitle,
                    color = Secondary_gray,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Full confirmation step. content is an optional ColumnScope slot placed under the card, and it
 * defaults to an empty Box.
 */
@Composable
fun ConfirmRegistrationStep(
    modifier: Modifier = Modifier,
    screenTitle : String,
    deviceName : String,
    registerBtnLabel: String,
    regInfo: ConfirmRegistrationDto,
    content: (@Composable ColumnScope.() -> Unit) = { Box(modifier = Modifier) },
    enabled: Boolean,
    onRegisterClick : () -> Unit){

    // Read during composition so the subscription can be turned into text using the current
    // resources.
    val resources = LocalResources.current
    // The background image is painted before the caller's modifier is chained with then. As a
    // result, modifiers passed in act on top of the full-size, painted column.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .paint(
                painterResource(id = R.drawable.profile_bg),
                contentScale = ContentScale.FillBounds,
            )
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Weights are relative, so 0.80 against the bottom column's 0.15 gives this column about
        // 84% (0.80/0.95) of the height left over.
        Column(
            modifier = Modifier
                .weight(.80f)
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Text(text = screenTitle,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h3)
            Spacer(Modifier.height(20.dp))

            // This text comes from a string resource and does not change with any parameter.
            Text(text = stringResource(id = R.string.racelink_is_inactive),
                color = MaterialTheme.colors.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.body1)

            val cardShape = RoundedCornerShape(10.dp )
            // The shadow is applied before the padding, so it is drawn around the outer bounds
            // while the surface content is inset by 16dp.
            Surface(
                modifier = Modifier
                    .shadow(
                        elevation = 20.dp,
                        shape = cardShape,
                        spotColor = Color.Black)
                    .padding(16.dp),
                shape = cardShape,
                color = MaterialTheme.colors.background,
                elevation = 6.dp) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // For deviceName "device" and deviceNr "11", the title reads "device #11".
                    HalfSection(
                    imageUrl = regInfo.imageUrl,
                    title = "$deviceName #${regInfo.deviceNr}",
                    subtitle = regInfo.subscription?.toText(resources),
                    placeholder = R.drawable.tx_default_thumb
                    )

                    // Centring the label on top of the divider, with a background in the divider's
                    // colour, makes the line appear to run into the label.
                    Box(contentAlignment = Alignment.Center) {
                        Divider(modifier = Modifier.fillMaxWidth(),
                            color = App_primary_black_dark,
                            thickness = 2.dp,
                            startIndent = 0.dp)

                        Text(text = stringResource(id = R.string.register_to),
                            modifier = Modifier
                                .background(App_primary_black_dark, cardShape)
                                .padding(horizontal = 14.dp, vertical = 3.dp),
                            style = MaterialTheme.typography.body1)
                    }

                    // The user half uses the hexagon crop and the avatar mask as its fallback
                    // image.
                    HalfSection(
                        imageUrl = regInfo.avatarUrl,
                        title = regInfo.userName,
                        subtitle = regInfo.userEmail,
                        placeholder = R.drawable.avatar_mask,
                        hexagon = true
                    )
                }
            }
            // Caller content is drawn inside the upper column, below the card, with ColumnScope as
            // its receiver.
            content()
        }

        // Bottom arrangement keeps the button at the foot of the lower 0.15-weight area.
        Column(
            modifier = Modifier
                .weight(.15f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The button label, enabled state and click callback all come straight from the
            // caller.
            SpBtnHE(modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
                text = registerBtnLabel,
                enabled = enabled,
                onClick = onRegisterClick)
        }
    }
}

/**
 * Shows four rows that mix both placeholder drawables with and without the hexagon crop, for
 * side-by-side comparison.
 */
@Preview(showBackground = true, )
@Composable
fun HalfSectionPreview(){
    SpeedhiveMaterialTheme {
        Column(modifier = Modifier.background(MaterialTheme.colors.background)) {

            HalfSection(imageUrl = "image",
                title = stringResource(R.string.free_to_join_open_practice),
                subtitle = "subname",
                placeholder = R.drawable.tx_default_thumb)

            HalfSection(imageUrl = "image",
                title = stringResource(R.string.free_to_join_open_practice),
                subtitle = "subname",
                placeholder = R.drawable.avatar_mask,
                hexagon = true)
            HalfSection(imageUrl = "image",
                title = stringResource(R.string.free_to_join_open_practice),
                subtitle = "subname",
                placeholder = R.drawable.avatar_mask)

            HalfSection(imageUrl = "image",
                title = stringResource(R.string.free_to_join_open_practice),
                subtitle = "subname",
                placeholder = R.drawable.tx_default_thumb)
        }
    }
}

/**
 * Uses a null subscription, so the device row has no subtitle.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
fun ConfirmRegPreview(){

    SpeedhiveMaterialTheme {
        val cInfo = ConfirmRegistrationDto(
            deviceNr = "11",
            imageUrl = "asda",
            userName = "Sample Rider",
            userEmail = "rider@mail.example",
            avatarUrl = "avatarURL",
            subscription = null)
        // The trailing lambda fills the last parameter, onRegisterClick, so content keeps its
        // default empty Box.
        ConfirmRegistrationStep(screenTitle = "CrossRacklink",
            deviceName = "device",
            regInfo = cInfo,
            registerBtnLabel = stringResource(id = R.string.register),
            enabled = true) {
        }
    }
}
