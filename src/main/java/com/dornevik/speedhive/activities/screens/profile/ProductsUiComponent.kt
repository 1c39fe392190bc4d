/*
 * Renders the profile screen's product list with Jetpack Compose. Products draws a section header
 * and divider, then chooses its content from the ProductsState it receives: one ProductItem per
 * product on success, a register prompt when there are none, a pulsing loader while loading, or an
 * error text. ProductItem shows the product's image, type, chip name and optional subscription
 * line, with an optional warning banner beneath. An out-of-use warning greys the row and disables
 * its click. Two previews render a sample item and the loading state inside the app theme.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.disabled_text
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.orange
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.DotsPulsing
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.ui.widgets.SpTextSecondary
import com.dornevik.speedhive.utils.extensions.grayOverlay

@Composable
fun ProductItem(
    item: Product,
    onItemClick: (Product) -> Unit = {}
) {
    val bgModifier = Modifier.background(MaterialTheme.colors.background)
    // Computed once and used both for the row modifier and for the banner text colour, so the two
    // stay consistent for the same warning.
    val isOutOfUse = item.warning is Warning.OutOfUse
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both branches put padding after the click modifier, so the tappable area includes the
        // padding. The out-of-use branch uses clickable(enabled = false) with an empty lambda and
        // layers grayOverlay on top of the background.
        Row(
            // Out-of-use items are greyed out and not clickable
            modifier = if (isOutOfUse)
                bgModifier.grayOverlay().clickable(enabled = false){}.padding(start = 12.dp, top = 16.dp, bottom = 16.dp)
            else bgModifier.clickable { onItemClick(item) }
                .padding(start = 12.dp, top = 16.dp, bottom = 16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same default thumbnail serves as placeholder, error and fallback image. The 60
            // dp slot therefore keeps a picture while loading, when loading fails and when the URL
            // is null.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .build(),
                placeholder = painterResource(R.drawable.tx_default_thumb),
                error = painterResource(R.drawable.tx_default_thumb),
                fallback = painterResource(R.drawable.tx_default_thumb),
                contentDescription = stringResource(R.string.transponder),
                modifier = Modifier
                    .align(Alignment.CenterVertically)
                    .size(60.dp),
                contentScale = ContentScale.FillHeight,
            )
            // weight(1f) gives the text column whatever width the 60 dp image and padding leave. A
            // long chip name is then ellipsized at one line instead of widening the row.
            Column(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = item.type,
                    color = secondary_gray,
                    style = MaterialTheme.typography.body2,
                )
                Text(
                    text = item.chipName,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body1,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The subscription line appears only when a subscription exists. Accented messages
                // use the theme primary colour and others use secondary gray. Longer text is cut
                // at one line.
                item.subscription?.let {
                    val subBodyColor = if (it.accented) {
                        MaterialTheme.colors.primary
                    } else {
                        secondary_gray
                    }
                    Text(
                        text = it.message,
                        color = subBodyColor,
                        style = MaterialTheme.typography.body2,
                        softWrap = true,
                        maxLines = 1
                    )
                }
            }
        }
        // The banner sits outside the clickable row, so tapping it never calls onItemClick. It
        // spans the full width at 32 dp in the warning's own background colour.
        item.warning?.let {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .background(color = it.bgColor),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon is optional and its value is turned into an Int resource id for
                // painterResource. Without an icon, the 8 dp spacer still comes before the text.
                it.icon?.let {
                    Icon(
                        painter = painterResource(it.toInt()),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = MaterialTheme.colors.onPrimary
                    )
                }
                Spacer(Modifier.width(8.dp))
                // Out-of-use banners use the disabled text colour. Otherwise contentColorFor picks
                // the theme content colour that pairs with the banner background. If that
                // background is not a theme colour, it falls back to the current content colour.
                val textColor =
                    if (isOutOfUse) disabled_text else contentColorFor(backgroundColor = it.bgColor)
                Text(
                    text = stringResource(id = it.message),
                    color = textColor,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.body2
                )
            }
        }
    }
}

/**
 * Declared on ColumnScope so the Loading and Error boxes can call align(CenterHorizontally).
 * Callers must invoke it inside a Column, as the loading preview does.
 */
@Composable
fun ColumnScope.Products(
    state: ProductsState,
    onItemClick: (Product) -> Unit = {},
) {
    SpListSectionHeader(
        text = stringResource(id = R.string.chips_list_title)
    )
    Divider(
        color = list_view_divider,
        thickness = 1.dp
    )
    when (state) {
        is ProductsState.Success -> {
            // Items are emitted eagerly rather than in a lazy list, so every product composes at
            // once. A 4 dp spacer follows each item, including the last.
            state.list.forEach {
                ProductItem(item = it, onItemClick = onItemClick)
                Spacer(Modifier.height(4.dp))
            }
        }

        is ProductsState.None -> RegisterTransponderPrompt()
        is ProductsState.Loading -> Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            DotsPulsing(color = orange)
        }

        is ProductsState.Error -> Box(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(40.dp),
            contentAlignment = Alignment.TopStart
        ) {
            SpTextSecondary(text = stringResource(id = R.string.failed_to_load_products))
        }

    }
}

/**
 * Shown for ProductsState.None. The closing divider mirrors the one under the section header.
 */
@Composable
fun RegisterTransponderPrompt(
) {
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.profile_register_transponder),
            modifier = Modifier
                .padding(20.dp)
                .align(alignment = Alignment.CenterHorizontally),
            color = secondary_gray,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.h6
        )
        Divider(
            color = list_view_divider,
            thickness = 1.dp
        )
    }
}

@Preview
@Composable
fun ProductItemPreview() = SpeedhiveMaterialTheme {
    // Uses the default onItemClick, which does nothing, so tapping the preview has no effect.
    ProductItem(dummyProduct())
}

@Preview
@Composable
fun ProductsLoadingPreview() = SpeedhiveMaterialTheme {
    // The Column wrapper supplies the ColumnScope that Products requires.
    Column {
        Products(state = ProductsState.Loading)
    }
}

@Composable
internal fun dummyProduct() = Product(
    imageUrl = "",
    chipName = "MX X2 Transponder Direct Power",
    type = "With transponder #1234567",
)
