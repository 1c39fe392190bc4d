/*
 * Compose building blocks for a profile screen: a list of tappable rows, a videos section, an
 * achievements section that hosts a view-based badge binding, a top block with avatar, name and
 * actions, and a row of statistics, followed by previews. Most public composables take a sealed
 * state and branch on its variants. Achievements and Stats draw nothing for their None variants,
 * while YouTubeVideos shows an empty message with an add button. User actions leave only through
 * callback parameters. The only state held here is a remembered interaction source for each
 * unbounded-ripple click target.
 */
package com.dornevik.speedhive.activities.screens.profile

import android.app.Activity
import android.widget.FrameLayout
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.outlined.Delete
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.draw.paint
import androidx.compose.ui.draw.scale
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Scale
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import com.dornevik.mvvm.MvvmApplication
import com.dornevik.mvvm.injects.ActivityModule
import com.dornevik.mvvm.injects.DaggerActivityComponent
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.shared.AuthenticationButtons
import com.dornevik.speedhive.features.profile.achievements.AchievementsActivity
import com.dornevik.speedhive.features.profile.statistics.StatisticsInput
import com.dornevik.speedhive.models.badges.BadgeViewType
import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.ui.shapes.HexagonShape
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.app_primary_black
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpBtnME
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.ui.widgets.SpTitlePrimary
import com.dornevik.speedhive.ui.widgets.TextActionArrow
import timber.log.Timber

/**
 * Draws one full-width clickable row per item, in list order, inside a column that only takes the
 * height its rows need; an empty list yields an empty column.
 */
@Composable
fun ClickableItemsBlock(
    items: List<ClickableItem>
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        items.forEachIndexed { index, item ->
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(MaterialTheme.colors.background)
                    .clickable(
                        role = Role.Button,
                        onClick = item.onClick
                    ),
                contentAlignment = Alignment.TopStart
            ) {
                // Only the first character is upper-cased, so "contact support" becomes "Contact
                // support" and an empty title stays empty; long titles are cut to one line with an
                // ellipsis.
                Text(
                    text = item.title.replaceFirstChar { it.uppercase() },
                    modifier = Modifier
                        .padding(16.dp),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.body1,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }

            // Dividers go only between rows: with 4 items, indexes 0, 1 and 2 pass the check
            // against lastIndex 3, giving 3 dividers and none below the last row.
            if (index < items.lastIndex) {
                Divider(
                    color = list_view_divider,
                    thickness = 1.dp
                )
            }
        }
    }
}

/**
 * Shows the video section with a header and divider in every state, then branches on the state;
 * the column is at least 150dp tall and centers its content vertically when it is shorter than
 * that.
 */
@Composable
fun YouTubeVideos(
    state:          YouTubeVideosState,
    onViewAllClick: () -> Unit,
    onPlayClick:    (String) -> Unit,
    onAddVideoClick: () -> Unit,
    onDeleteVideoClick: (String) -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .sizeIn(minHeight = 150.dp)
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        SpListSectionHeader(text = stringResource(R.string.my_videos))
        Divider(
            color = list_view_divider,
            thickness = 1.dp
        )

        Spacer(modifier= Modifier.height(8.dp))

        // None shows a gray "no videos" message and the only add-video button, so adding is
        // offered just when there is no video; YouTubeVideo shows a thumbnail, a delete icon and a
        // view-all link instead.
        when (state) {
            is YouTubeVideosState.None -> {
                Text(
                    text = stringResource(R.string.no_videos_yet),
                    modifier = Modifier
                        .padding(10.dp),
                    color = secondary_gray,
                    style = MaterialTheme.typography.h6
                )

                SpBtnLE(
                    text = stringResource(R.string.add_video),
                    onClick = onAddVideoClick
                )
            }

            is YouTubeVideosState.YouTubeVideo -> {
                // The outer Box stacks the delete icon on top of the thumbnail box, letting the
                // icon sit at the top end corner without taking layout space from the thumbnail.
                Box {
                    Box(
                        modifier = Modifier
                            .drawWithContent {
                                // The content is drawn first and the gradient after it, so the
                                // gradient lies over the thumbnail as a vignette; in the other
                                // order the image would hide it. It runs from transparent at the
                                // center to app_primary_black at 0.6 of the width, so for a
                                // 400px-wide box the dark edge is reached 240px from the center.
                                drawContent()
                                drawRect(
                                    brush = Brush.radialGradient(
                                        listOf(
                                            Color.Transparent,
                                            app_primary_black
                                        ),
                                        center = this.size.center,
                                        radius = this.size.width * 0.6f
                                    )
                                )
                            }
                            .clickable {
                                // Tapping anywhere on the thumbnail area, not just the play icon,
                                // reports this video's id.
                                onPlayClick(state.videoId)
                            }
                            .fillMaxWidth(),
                        contentAlignment = Alignment.Center
                    ) {
                        // The request is rebuilt on each recomposition; Scale.FIT keeps the whole
                        // image inside the decoded size.
                        var requestVideoThumbnail = ImageRequest.Builder(LocalContext.current)
                            .scale(Scale.FIT)
                            .data(state.urlPreview)
                            .build()

                        // Coil shows the loading drawable while fetching, the error drawable if
                        // the load fails and the fallback drawable if the data is null; error and
                        // fallback both use no_thumbnail.
                        AsyncImage(
                                model = requestVideoThumbnail,
                                contentDescription = null,
                                modifier = Modifier.fillMaxWidth(),
                                placeholder = painterResource(R.drawable.loading_thumbnail),
                                error = painterResource(R.drawable.no_thumbnail),
                                fallback = painterResource(R.drawable.no_thumbnail),
                                contentScale = ContentScale.FillWidth
                        )

                        // Declared after the image, so the 70dp play icon is drawn above it,
                        // centered by the box's Center alignment.
                        Image(
                            painter = painterResource(R.drawable.ic_play),
                            contentDescription = null,
                            modifier = Modifier
                                .size(70.dp)
                        )
                    }

                    // Clickable comes before padding, so the 8dp padding is part of the touch
                    // area; the remembered interaction source keeps one instance across
                    // recompositions for the unbounded ripple.
                    Icon(
                        imageVector = Icons.Outlined.Delete,
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = ripple(bounded = false)
                            ) { onDeleteVideoClick(state.videoId) }
                            .padding(8.dp),
                        tint = MaterialTheme.colors.primary
                    )
                }

                Spacer(modifier= Modifier.height(8.dp))

                TextActionArrow(
                    text = stringResource(R.string.view_all),
                    onClick = onViewAllClick
                )
            }
        }
    }
}

/**
 * Renders nothing for None; for Model it shows a 320dp square badge area between a header and a
 * link to all achievements.
 */
@Composable
fun Achievements(
    state: AchievementsState,
    onViewAllClick: () -> Unit
) {
    when(state) {
        is AchievementsState.None -> {}
        is AchievementsState.Model -> {
            // The host must be an Activity; its application is cast to MvvmApplication below to
            // reach the app component.
            val activity = androidx.activity.compose.LocalActivity.current as Activity

            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                SpListSectionHeader(text = stringResource(R.string.achievements))
                Divider(
                    color = list_view_divider,
                    thickness = 1.dp
                )

                Spacer(modifier= Modifier.height(8.dp))

                Box(
                    modifier = Modifier.size(320.dp),
                    contentAlignment = Alignment.Center
                ) {
                    // The factory runs when the view is first created: it builds an activity
                    // component from the app component, with an ActivityModule around a new
                    // AchievementsActivity instance, asks the badge for a Widget binding and binds
                    // it into a fresh FrameLayout. If no binding comes back, the layout stays
                    // empty. There is no update block, so a later change to state.badge does not
                    // rebind an existing view.
                    AndroidView(
                        factory = {
                            context ->
                            val frameLayout = FrameLayout(context)

                            val appComponent = (activity.application as MvvmApplication).appComponent
                            val activityComponent = DaggerActivityComponent
                                .builder()
                                .appComponent(appComponent)
                                .activityModule( ActivityModule(AchievementsActivity()))
                                .build()

                            val binding = state.badge.getBinding(activityComponent, null, BadgeViewType.Widget)
                            if (binding != null) {
                                // doBinding receives the composition's activity and the new frame
                                // layout, not the AchievementsActivity instance given to the
                                // module.
                                binding.doBinding(activity, frameLayout)
                            }
                            frameLayout
                        },
                        modifier = Modifier
                            .paint(
                                painterResource(state.bgRes),
                                contentScale = ContentScale.FillWidth
                            )
                            .scale(0.8f)
                    )
                }

                Spacer(modifier= Modifier.height(8.dp))

                TextActionArrow(
                    text = stringResource(R.string.view_achievements),
                    onClick = onViewAllClick
                )
            }
        }
    }
}

/**
 * Although it has a ColumnScope receiver, it lays out its own padded column and passes that inner
 * scope to the private helpers, which need it to center their content. The avatar is clickable
 * only for a signed-in User.
 */
@Composable
fun ColumnScope.ProfileTopBlock(
    userInfoState:    UserInfoState,
    avatarState:      AvatarState,
    onShareClick:     ()-> Unit = {},
    onEditClick:      ()-> Unit = {},
    onLoginClick:     ()-> Unit = {},
    onRegisterClick:  ()-> Unit = {},
    onImageClick:     ()-> Unit = {}
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier= Modifier.height(16.dp))
        // Here `this` is the inner Column's scope; editability is decided only by the User
        // variant, whatever the avatar state.
        ProfileImageBlock(this, userInfoState is UserInfoState.User, onImageClick, avatarState)
        Spacer(modifier= Modifier.height(16.dp))
        Name(this, userInfoState)

        // Anon gets login and register buttons, None gets nothing beneath the name, and User gets
        // the sport, country and action buttons.
        when (userInfoState) {
            is UserInfoState.Anon -> {
                AuthenticationButtons(onLoginClick, onRegisterClick)
            }

            is UserInfoState.None -> {}

            is UserInfoState.User -> {
                // The sport label and country name are passed as plain strings and shown as
                // "label, name", for example "Car racing, Netherlands".
                ActionsBlock(this, userInfoState.sport.label, userInfoState.country.name, onShareClick, onEditClick)
            }
        }
    }
}

/**
 * Renders nothing for None; for StatsModel it shows a header with the filter, three value and
 * label pairs, and a link that opens the full statistics.
 */
@Composable
fun Stats(
    state: StatsState,
    onStatsClick: (input: StatisticsInput)->Unit
) {
    when(state) {
        is StatsState.None -> { }
        is StatsState.StatsModel -> {
            Column(
                modifier = Modifier
                    .background(MaterialTheme.colors.background),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The filter is appended after a space, so a filter of "2025" gives a header like
                // "Stats 2025".
                SpListSectionHeader(text = "${stringResource(R.string.stats)} ${state.filter}")
                Divider(
                    thickness = 1.dp,
                    modifier = Modifier
                        .height(1.dp),
                    color = list_view_divider
                )
                Spacer(modifier= Modifier.height(4.dp))
                // SpaceEvenly spreads the three widgets and two 1dp by 50dp vertical dividers
                // across a fixed 100dp row; each widget is as wide as its own text.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(100.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceEvenly
                ) {
                    StatsWidget(
                        modifier = Modifier,
                        value = state.events,
                        label = stringResource(R.string.statistics_events)
                    )
                    Divider(
                        modifier = Modifier
                            .size(1.dp, 50.dp),
                        color = list_view_divider
                    )
                    StatsWidget(
                        value = state.races,
                        label = stringResource(R.string.statistics_races)
                    )
                    Divider(
                        modifier = Modifier
                            .size(1.dp, 50.dp),
                        color = list_view_divider
                    )
                    StatsWidget(
                        value = state.avgPos,
                        label = stringResource(R.string.statistics_avg_pos)
                    )
                }
                Spacer(modifier= Modifier.height(4.dp))
                // The click builds the input from the same accountId and filter that this block
                // shows, so the details screen opens on the same filter.
                TextActionArrow(
                    text = stringResource(R.string.view_stats),
                    onClick = { onStatsClick(StatisticsInput(leftAccountId = state.accountId, filter = state.filter)) }
                )
            }
        }
    }
}

////////////////////////////////////////////////////////////////////////////////////////////////////

@Composable
private fun StatsWidget(
    modifier: Modifier = Modifier,
    value: String,
    label: String
) {
    // Shows a large 46sp value over a smaller gray label, each centered and held to one line with
    // an ellipsis, so a long value is cut rather than wrapped.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = value,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = MaterialTheme.colors.onBackground,
            style = MaterialTheme.typography.h1.copy(fontSize = 46.sp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        Text(
            text = label,
            modifier = Modifier
                .align(Alignment.CenterHorizontally),
            color = secondary_gray,
            style = MaterialTheme.typography.h6,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

////////////////////////////////////////////////////////////////////////////////////////////////////

@Composable
private fun Name(
    scope: ColumnScope,
    state: UserInfoState
) {
    // align(CenterHorizontally) is only available in a ColumnScope, which is why the caller passes
    // its scope in; the same modifier is used for both texts.
    val modifier  = with(scope) { Modifier.align(Alignment.CenterHorizontally) }
    val addMessage = state is UserInfoState.Anon
    // Anon shows a fixed profile name resource plus an explanatory message, User shows the full
    // name, and None shows an empty title with no message.
    val name = when(state) {
        is UserInfoState.Anon -> { stringResource(R.string.profile_name) }
        is UserInfoState.User -> { state.userFullName }
        else -> { "" }
    }

    SpTitlePrimary(
        text = name,
        modifier = modifier
    )
    if (addMessage) {
        Text(
            text = stringResource(R.string.profile_message),
            modifier = modifier,
            color = secondary_gray,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun ProfileImageBlock(
    scope: ColumnScope,
    editable: Boolean,
    onClick: () -> Unit,
    avatarState: AvatarState
) {
    // Size and alignment come from the parent column scope; the click is disabled unless editable,
    // so an anonymous or loading profile ignores taps and shows no ripple.
    Box(
        modifier = with(scope) {
            Modifier
                .size(140.dp)
                .align(Alignment.CenterHorizontally)
        }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                enabled = editable,
                onClick = onClick
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // No request is built unless editable, so a non-user always gets the helmet fallback.
        // Image loads the bitmap held in state. Link loads the URL with the memory cache disabled,
        // so each load skips the in-memory copy. Changing and None also give null.
        val request: ImageRequest? = when (editable) {
            false -> null
            else -> {
                when (avatarState) {
                    is AvatarState.None    -> null
                    is AvatarState.Image   -> {
                        ImageRequest.Builder(LocalContext.current)
                            .crossfade(200)
                            .data(avatarState.bitmap)
                            .build()
                    }
                    is AvatarState.Link    -> {
                        // Logs the avatar URL at debug level through Timber.
                        Timber.d(avatarState.url)
                        ImageRequest.Builder(LocalContext.current)
                            .memoryCachePolicy(CachePolicy.DISABLED)
                            .crossfade(200)
                            .data(avatarState.url)
                            .build()
                    }
                    is AvatarState.Changing -> null
                }
            }
        }

        // While the avatar is Changing, a gray shimmer in a hexagon covers the 120dp image and the
        // request is null. Otherwise the image is clipped to a hexagon and cropped to fill it, and
        // the helmet drawable stands in for loading, failure and null data.
        AsyncImage(
                model = request,
                contentDescription = stringResource(R.string.profile),
                modifier = Modifier
                    .placeholder(
                        visible = avatarState is AvatarState.Changing,
                        color = secondary_gray,
                        highlight = PlaceholderHighlight.shimmer(),
                        shape = HexagonShape()
                    )
                    .align(Alignment.Center)
                    .clip(HexagonShape())
                    .size(120.dp),
                placeholder = painterResource(R.drawable.profile_helmet),
                error = painterResource(R.drawable.profile_helmet),
                fallback = painterResource(R.drawable.profile_helmet),
                contentScale = ContentScale.Crop
        )

        // The edit badge is drawn last so it sits on the avatar at the bottom center of the 140dp
        // box, and only when the avatar is editable.
        if (editable) {
            Image(
                painter = painterResource(R.drawable.ic_edit_avatar_icon),
                contentDescription = "edit",
                modifier = Modifier
                    .size(32.dp)
                    .align(Alignment.BottomCenter)
            )
        }
    }
}

/**
 * Emits its text, spacer and row straight into the caller's column rather than wrapping them, so
 * the caller's scope is needed for the centered alignment.
 */
@Composable
private fun ActionsBlock(
    scope: ColumnScope,
    sport: String,
    country: String,
    onShareClick: ()->Unit = {} ,
    onEditClick: ()->Unit = {}
) {
    Text(
        text = "$sport, $country",
        modifier = with(scope) {
            Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        },
        color = MaterialTheme.colors.primary,
        style = MaterialTheme.typography.body1,
        textAlign = TextAlign.Center
    )
    Spacer(modifier= Modifier.height(8.dp))
    Row(
        modifier = with(scope) {
            Modifier
                .align(Alignment.CenterHorizontally)
        },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The share and edit buttons sit side by side, 20dp apart, in a row centered in the
        // column.
        SpBtnME(
            text = stringResource(R.string.social_share),
            icon = Icons.Filled.Share,
            onClick = onShareClick
        )
        Spacer(modifier= Modifier.width(20.dp))
        SpBtnME(
            text = stringResource(R.string.edit_profile),
            icon = Icons.Filled.Settings,
            onClick = onEditClick
        )
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun YouTubeVideosPreview() {
    SpeedhiveMaterialTheme {
        // Previews the video state with sample values and no-op callbacks, so the thumbnail falls
        // back to a drawable if its preview URL is missing.
        YouTubeVideos(
            state = YouTubeVideosState.YouTubeVideo(null, "At Hafen Deluxe"),
            onAddVideoClick = {},
            onDeleteVideoClick = {},
            onPlayClick = {},
            onViewAllClick = {}
        )
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun RegisterTransponderBlockPreview() {
    SpeedhiveMaterialTheme {
        // Previews RegisterTransponderPrompt with no arguments inside the app theme.
        RegisterTransponderPrompt()
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun ClickableItemsPreview() {
    SpeedhiveMaterialTheme {
        // List(4) calls the builder with indexes 0 to 3; the else branch covers index 3, and each
        // item gets an empty click lambda.
        ClickableItemsBlock(List(4) {
            ClickableItem(
                title = when (it) {
                    0 -> stringResource(R.string.eula_sub_title_settings)
                    1 -> stringResource(R.string.contact_support)
                    2 -> stringResource(R.string.frequently_asked_questions)
                    else -> stringResource(R.string.timing_live)
                }
            ) { }
        })
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun StatsPreview() {
    SpeedhiveMaterialTheme {
        // The trailing lambda is the onStatsClick callback, left empty for the preview.
        Stats(state = StatsState.StatsModel("101010111", "2025", "99", "3", "6") )
        {}
    }
}


@Preview(
    showSystemUi = true
)
@Composable
fun ProfileTopBlockLoggedInPreview() {
    SpeedhiveMaterialTheme {
        Column {
            // Previews the signed-in layout: centered editable avatar with edit badge, full name,
            // sport and country, then share and edit buttons.
            ProfileTopBlock(
                userInfoState = UserInfoState.User(
                    userFullName = "Mario Kart",
                    sport = Sport.CAR_RACING,
                    country = Country("Netherlands", "NL")
                ),
                avatarState = AvatarState.Link(""),
                onShareClick =     {},
                onEditClick =      {},
                onLoginClick =     {},
                onRegisterClick =  {},
                onImageClick =     {}
            )
        }
    }
}

@Preview(
    showSystemUi = true
)
@Composable
fun ProfileTopBlockLoggedOutPreview() {
    SpeedhiveMaterialTheme {
        Column {
            // Previews the signed-out layout: Anon makes the avatar non-editable, so the helmet
            // image shows with the name message and the login and register buttons.
            ProfileTopBlock(
                userInfoState = UserInfoState.Anon,
                avatarState = AvatarState.None,
                onShareClick =     {},
                onEditClick =      {},
                onLoginClick =     {},
                onRegisterClick =  {},
                onImageClick =     {}
            )
        }
    }
}
