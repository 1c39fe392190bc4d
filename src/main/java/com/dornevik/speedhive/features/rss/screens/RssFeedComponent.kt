/*
 * Renders the news section from the view model's screen state. Loading shows the header over a
 * centred pulsing-dots indicator; Feed shows the header and then one clickable row per item.
 * RssFeedHeader and RssFeedItem are shared by both branches, and a tap passes the item straight to
 * the caller's onItemClick. None of these composables wraps its output in a layout, so the
 * caller's container, such as a Column, arranges the header, rows and dividers.
 */
package com.dornevik.speedhive.features.rss.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.rss.MotorSportItem
import com.dornevik.speedhive.features.rss.RssFeedViewModel
import com.dornevik.speedhive.features.rss.RssScreenState
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.DotsPulsing
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader

/**
 * The news section of the home screen: the feed's items, each opening its article through
 * onItemClick. A failed load (None) shows nothing.
 */
@Composable
fun RssFeedComponent(
    rssFeedViewModel: RssFeedViewModel,
    onItemClick: (MotorSportItem) -> Unit,
) {
    // collectAsState subscribes to the StateFlow and recomposes on each new value; binding it to
    // state lets the Feed branch read its list after the smart cast.
    when (val state = rssFeedViewModel.screenStateFlow.collectAsState().value) {
        is RssScreenState.Loading -> {
            RssFeedHeader()
            Row(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                horizontalArrangement = Arrangement.Center,
            ) {
                DotsPulsing(color = MaterialTheme.colors.primary)
            }
        }

        is RssScreenState.Feed -> {
            RssFeedHeader()
            // An empty list leaves only the header, and every item, the last one included, is
            // followed by a 1 dp divider.
            state.list.forEach { item ->
                RssFeedItem(item = item, onItemClick = onItemClick)
                Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
            }
        }

        else -> {}
    }
}

@Composable
private fun RssFeedHeader() {
    SpListSectionHeader(text = stringResource(id = R.string.rss_news_title))
    Divider(modifier = Modifier.height(1.dp), color = list_view_divider)
}

@Composable
private fun RssFeedItem(
    item: MotorSportItem,
    onItemClick: (MotorSportItem) -> Unit,
) {
    // Modifier order matters: background and clickable come before padding, so the coloured,
    // tappable area covers the whole row including its 16 dp and 12 dp insets.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(MaterialTheme.colors.background)
            .clickable { onItemClick(item) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Crop fills the fixed 80 by 60 dp box and cuts off the overflow, so every row gets the
        // same image size; a failed load shows the error drawable.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = null,
            modifier = Modifier.size(80.dp, 60.dp),
            error = painterResource(R.drawable.error),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // uppercase() without a locale uses the root locale, so the category's casing does not
            // change with the device language.
            Text(
                text = item.category.uppercase(),
                color = secondary_gray,
                style = MaterialTheme.typography.caption,
            )
            // The title is capped at two lines and ends with an ellipsis, which keeps rows at a
            // steady height.
            Text(
                text = item.title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.body1,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = item.pubDate,
                color = secondary_gray,
                style = MaterialTheme.typography.caption,
            )
        }
    }
}
