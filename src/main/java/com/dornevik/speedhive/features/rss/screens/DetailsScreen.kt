/*
 * Shows one news item as a vertically scrolling page: a full-width image, then category, title,
 * publication date and an HTML description. A null item draws nothing and records no analytics
 * event. On entering composition the screen sends a single tracking event. Links tapped inside the
 * description bypass the ambient URI handler and go to the caller through onUrlClick. The preview
 * renders an empty theme only.
 */
package com.dornevik.speedhive.features.rss.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.dornevik.speedhive.R
import com.dornevik.speedhive.features.rss.MotorSportItem
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.secondary_gray
import de.charlex.compose.HtmlText
import org.koin.compose.koinInject

/**
 * Analytics is resolved from Koin by default but may be null, in which case tracking is skipped.
 */
@Composable
fun DetailsScreen(
    analytics: Analytics? = koinInject(),
    item: MotorSportItem?,
    onUrlClick: (String) -> Unit
) {
    // This returns before the LaunchedEffect, so a null item also suppresses the tracking call.
    if(item == null){
        return;
    }

    // Keyed on Unit, the effect runs once when the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit){
        analytics?.track("Newsfeed","Newsfeed Article Preview Screen")
    }

    Column(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Coil loads the URL with a crossfade and shows the error drawable if loading fails;
        // FillWidth sizes the height from the image's aspect ratio.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(item.imageUrl)
                .crossfade(true)
                .build(),
            contentDescription = "item-image",
            modifier = Modifier.fillMaxWidth(),
            error = painterResource(R.drawable.error),
            contentScale = ContentScale.FillWidth
        )
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Spacer(modifier = Modifier.height(8.dp))

            // Kotlin's uppercase() is locale-independent, so the category renders the same on
            // every device locale.
            Text(
                text = item.category.uppercase(),
                color = secondary_gray,
                style = MaterialTheme.typography.caption
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = item.title,
                color = MaterialTheme.colors.onBackground,
                style = MaterialTheme.typography.h5
            )

            Spacer(modifier = Modifier.height(2.dp))

            // The date string is shown exactly as stored, with no parsing or formatting.
            Text(
                text = item.pubDate,
                color = secondary_gray,
                style = MaterialTheme.typography.caption.copy(fontSize = 12.sp)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Links inside the HTML description are routed to onUrlClick
            val uriHandler = object : UriHandler {
                override fun openUri(uri: String) {
                    // The URI is not opened here; the caller decides what to do with it.
                    onUrlClick(uri)
                }
            }

            // The override applies only inside this block, so other composables keep the default
            // handler.
            CompositionLocalProvider(
                LocalUriHandler provides uriHandler
            ) {
                HtmlText(
                    text = item.description,
                    color = MaterialTheme.colors.onBackground,
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

@Preview
@Composable
fun DetailsScreenPreview() {
    // No item is supplied, so the preview shows no screen content.
    SpeedhiveMaterialTheme {

    }
}
