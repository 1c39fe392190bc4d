/*
 * Previews separate profile screen blocks using hard-coded data, with empty lambdas wherever a
 * callback is required. ProfileTopBlock and YouTubeVideos each appear with and without data, so
 * both branches can be checked side by side.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport

val registerTransponderPreview: @Composable() () -> Unit = {
    Column() {
        RegisterTransponderPrompt()
    }
}

val statsPreview: @Composable() () -> Unit = {
    Column(modifier = Modifier
        .fillMaxWidth()
        .padding(8.dp)) {
        // StatsModel is given five fixed strings, and the trailing empty lambda fills the click
        // callback.
        Stats(StatsState.StatsModel("filter", "2", "3", "pos", "aco")) {}
    }
}

val youTubeVideosPreview: @Composable() () -> Unit = {
    Column() {
        // Both calls pass four empty callbacks; the first call has a video and the second uses
        // None.
        YouTubeVideos(YouTubeVideosState.YouTubeVideo("1", "2"), {}, {}, {}, {})
        YouTubeVideos(YouTubeVideosState.None, {}, {}, {}, {})
    }
}

val profileTopBlockUserPreview: @Composable() () -> Unit = {
    Column {
        // A full user with AvatarState.None, to compare with the next preview, where the user info
        // is also None.
        ProfileTopBlock(
            UserInfoState.User(
                Country("England", "UK"),
                Sport.ALL_SPORTS,
                "James Bond"
            ),
            AvatarState.None
        )
    }
}

val profileTopBlockNonePreview: @Composable() () -> Unit = {
    Column {
        ProfileTopBlock(
            UserInfoState.None,
            AvatarState.None
        )
    }
}

/**
 * Not wrapped in a Column, unlike the other previews; each item gets a label and a no-op click
 * action.
 */
val clickableItemsPreview: @Composable() () -> Unit = {
    ClickableItemsBlock(listOf(
        ClickableItem("First Option") {},
        ClickableItem("Second Option") {},
        ClickableItem("Third Option") {}
    ))
}
