/*
 * Renders a profile's friends section in Compose. It shows a header, then either a private-profile
 * notice or a two-tab pager with the followed users on one page and the followers on the other.
 * FriendsBlock builds the tab titles from the section state and drives a TabRow and a
 * HorizontalPager from one shared pager state. For each page it picks an empty-state view or the
 * Friends list. Friends stacks scrolling FriendItem rows above a view-all link and reports its
 * page constant back through onViewAllClick. Each FriendItem shows an avatar, a name and a
 * follow/unfollow button whose spinner tracks the model's updating flow.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PersonAddAlt1
import androidx.compose.material.icons.filled.PersonRemoveAlt1
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.google.accompanist.pager.pagerTabIndicatorOffset
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.shapes.HexagonShape
import com.dornevik.speedhive.ui.theme.SpeedhiveMaterialTheme
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.theme.secondary_gray
import com.dornevik.speedhive.ui.widgets.SpBtnLE
import com.dornevik.speedhive.ui.widgets.SpSmallBtnME
import com.dornevik.speedhive.ui.widgets.SpListSectionHeader
import com.dornevik.speedhive.ui.widgets.TextActionArrow
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope

/**
 * Page indices for the pager, also passed as the mode to onViewAllClick; they must match the order
 * in which titles are added, with following first and followers second.
 */
const val PAGE_FOLLOWING = 0
const val PAGE_FOLLOWERS = 1

@OptIn(ExperimentalPagerApi::class)
@Composable
fun FriendsBlock(
    section: FriendsSection,
    onToggleFriendClick: (FriendModel) -> Unit,
    onFriendClick: (FriendModel) -> Unit,
    onViewAllClick: (mode: Int) -> Unit,
    onOpenProfileSettingsClick: () -> Unit,
    onSearchUsersClick: () -> Unit,
) {
    SpListSectionHeader(text = stringResource(R.string.friends))

    Divider(color = list_view_divider, modifier = Modifier.height(1.dp))

    // A private profile replaces the whole tab area, so no pager state is created on that branch.
    if (section.isPrivate) {
        ProfileIsPrivate(onOpenProfileSettingsClick)
    } else {
        // The TabRow and the HorizontalPager read this one state, so the selected tab follows
        // swipes and a tab click moves the pager.
        val pagerState = rememberPagerState()
        // scrollToPage is a suspend function, so tab clicks need a scope bound to this composition
        // to launch it.
        val scope: CoroutineScope = rememberCoroutineScope()

        // Tab titles, prefixed with the friend count when there are friends
        val titles = mutableListOf<String>().apply {
            var following = stringResource(R.string.friends_following)
            var followers = stringResource(R.string.friends_followers)

            (section.following as? FriendsState.HasFriends)?.let {
                following = "${it.count} $following"
            }


            (section.followers as? FriendsState.HasFriends)?.let {
                followers = "${it.count} $followers"
            }

            // The add order fixes each title's index: following lands at 0 (PAGE_FOLLOWING) and
            // followers at 1 (PAGE_FOLLOWERS).
            add(following)
            add(followers)
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The selected tab is derived from currentPage rather than held separately, so it
            // cannot drift from the pager.
            TabRow(selectedTabIndex = pagerState.currentPage,
                indicator = { tabPositions ->
                    TabRowDefaults.Indicator(
                        modifier = Modifier.pagerTabIndicatorOffset(pagerState, tabPositions),
                        color = MaterialTheme.colors.primary
                    )
                },
                modifier = Modifier.background(MaterialTheme.colors.background)) {
                // Each tab jumps to its page with scrollToPage, without an animated scroll.
                titles.forEachIndexed { index, title ->
                    Tab(text = { Text(title) },
                        selected = pagerState.currentPage == index,
                        onClick = { scope.launch { pagerState.scrollToPage(index) } }
                    )
                }
            }
            // The page count equals titles.size, which is always 2. The fixed 300dp height is the
            // space that the fillMaxSize children below fill.
            HorizontalPager(
                count = titles.size,
                state = pagerState,
                modifier = Modifier
                    .background(MaterialTheme.colors.background)
                    .height(300.dp),
                verticalAlignment = Alignment.Top
            ) { idx ->
                when (idx) {
                    PAGE_FOLLOWING -> {
                        with (section.following) {
                            when (this) {
                                is FriendsState.None -> {
                                    ZeroFollowing(onSearchUsersClick)
                                }
                                is FriendsState.HasFriends -> {
                                    // PAGE_FOLLOWING is passed as the mode so that the view-all
                                    // click reports which list it came from.
                                    Friends(this.friends, PAGE_FOLLOWING, onToggleFriendClick, onFriendClick, onViewAllClick)
                                }
                            }
                        }
                    }
                    PAGE_FOLLOWERS -> {
                        with(section.followers) {
                            when (this) {
                                is FriendsState.None -> {
                                    // The empty followers page offers no action, unlike the empty
                                    // following page, which links to user search.
                                    ZeroFollowers()
                                }
                                is FriendsState.HasFriends -> {
                                    Friends(this.friends, PAGE_FOLLOWERS, onToggleFriendClick, onFriendClick, onViewAllClick)
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }
}

/**
 * Shows a lock image, a centered notice and a button that calls onOpenProfileSettingsClick. The
 * default no-op callback lets the view be built without a handler.
 */
@Composable
fun ProfileIsPrivate(onOpenProfileSettingsClick: () -> Unit = {}) {
    Column(
        modifier = Modifier.background(MaterialTheme.colors.background),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(20.dp))
        Image(painterResource(R.drawable.lock), null)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.profile_private_following_not_allowed_message),
            modifier = Modifier.padding(10.dp),
            color = secondary_gray,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )

        SpBtnLE(text = stringResource(R.string.open_profile_settings), onClick = onOpenProfileSettingsClick)
    }
}

@Composable
private fun ZeroFollowers() {
    // The Box fills the pager page, and align(Center) on the text overrides the Box's TopStart
    // content alignment, so the message sits mid-page.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Text(
            stringResource(R.string.no_followers),
            modifier = Modifier.align(Alignment.Center),
            color = secondary_gray,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Empty state for the following tab: an image, a message and a button that calls
 * onSearchUsersClick.
 */
@Composable
private fun ZeroFollowing(onSearchUsersClick: () -> Unit = {}) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(20.dp))
        Image(painterResource(R.drawable.no_search), null)
        Spacer(Modifier.height(8.dp))
        Text(
            stringResource(R.string.search_friends_error_text),
            modifier = Modifier.padding(10.dp),
            color = secondary_gray,
            style = MaterialTheme.typography.h6,
            textAlign = TextAlign.Center
        )

        SpBtnLE(text = stringResource(R.string.search_racers), onClick = onSearchUsersClick)
    }
}

@Composable
private fun Friends(
    list: List<FriendModel>,
    mode: Int,
    onToggleFriendClick: (FriendModel) -> Unit,
    onFriendClick: (FriendModel) -> Unit,
    onViewAllClick: (mode: Int) -> Unit,
) {
    // The view-all link is pinned to the bottom. The list is constrained between the parent top
    // and the link's top with fillToConstraints, so it gets only the height left above the link
    // and scrolls within it.
    ConstraintLayout(modifier = Modifier.fillMaxSize()) {
        val (listRef, viewAllRef) = createRefs()
        Column(
            modifier = Modifier
                .constrainAs(listRef) {
                    top.linkTo(parent.top)
                    bottom.linkTo(viewAllRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A plain Column composes every entry at once, not lazily, and a divider follows each
            // row, the last one included.
            list.forEach {
                FriendItem(model = it, onToggleFriendClick, onFriendClick)
                Divider(color = list_view_divider, thickness = 1.dp)
            }
        }

        // The trailing lambda is the click handler; it forwards this page's mode so that the
        // caller knows which list to open in full.
        TextActionArrow(
            modifier = Modifier.constrainAs(viewAllRef) {
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            text = stringResource(id = R.string.view_all)
        ) { onViewAllClick(mode) }
    }
}

/**
 * One row per friend: tapping the row calls onFriendClick, and the button inside calls
 * onToggleFriendClick, so the two actions stay separate.
 */
@Composable
private fun FriendItem(
    model: FriendModel,
    onToggleFriendClick: (FriendModel) -> Unit = {},
    onFriendClick: (FriendModel) -> Unit = {},
) {
    // myFriend picks both the label and the icon: true gives the unfollow label with the remove
    // icon, and false gives the follow label with the add icon.
    var text = if (model.myFriend) {
        stringResource(R.string.friends_unfollow)
    } else {
        stringResource(R.string.friends_follow)
    }

    val icon = if (model.myFriend) {
        Icons.Filled.PersonRemoveAlt1
    } else {
        Icons.Filled.PersonAddAlt1
    }

    // Modifier order matters here: the click area and ripple cover the full 60dp row before the
    // horizontal padding is applied, so the padded edges also open the friend.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize(animationSpec = tween())
            .background(color = MaterialTheme.colors.background)
            .height(60.dp)
            .clickable(role = Role.Button) { onFriendClick(model) }
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val url = model.imgUrl
        // The same helmet drawable serves as placeholder, error and fallback, so the avatar shows
        // it while loading, when the load fails and when the data is null. The image is clipped to
        // a 28dp hexagon.
        AsyncImage(
            model = ImageRequest.Builder(context = LocalContext.current)
                .data(url)
                .crossfade(true)
                .build(),
            placeholder = painterResource(id = R.drawable.profile_helmet),
            error = painterResource(id = R.drawable.profile_helmet),
            fallback = painterResource(id = R.drawable.profile_helmet),
            contentDescription = null,
            modifier = Modifier
                .clip(HexagonShape())
                .size(28.dp),
            contentScale = ContentScale.Crop
        )

        // weight(2f, fill = true) gives the name all the width between the avatar and the button;
        // long names stay on one line and end in an ellipsis.
        Text(
            text = model.fullName,
            modifier = Modifier
                .weight(2f, true)
                .padding(start = 16.dp, end = 8.dp),
            color = MaterialTheme.colors.onBackground,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // collectAsState without an initial value reads a StateFlow's current value and recomposes
        // the row whenever updating changes, which toggles the button's loading state.
        val isUpdating by model.updating.collectAsState()

        // The minimum width keeps the button at least 100dp wide whichever label it shows.
        SpSmallBtnME(
            Modifier.sizeIn(minWidth = 100.dp),
            text = text,
            icon = icon,
            loading = isUpdating
        ) {
            onToggleFriendClick(model)
        }
    }
}

@Preview
@Composable
fun FriendPreview() {
    SpeedhiveMaterialTheme {
        Column(modifier = Modifier.background(MaterialTheme.colors.background)) {
            // Positional arguments are id, myFriend, fullName and imgUrl; myFriend is false, so
            // the row previews the follow label and the add icon.
            FriendItem(FriendModel("-1", false, "full qweq asdasd name", ""))
            Divider(color = list_view_divider, thickness = 1.dp)
        }
    }
}

@Preview
@Composable
fun ZeroFollowersPreview() {
    SpeedhiveMaterialTheme {
        ZeroFollowers()
    }
}

@Preview
@Composable
fun ProfileIsPrivatePreview() {
    SpeedhiveMaterialTheme {
        // The trailing lambda fills onOpenProfileSettingsClick with a no-op.
        ProfileIsPrivate {}

    }
}

@Preview
@Composable
fun ZeroFollowingPreview() {
    SpeedhiveMaterialTheme {
        ZeroFollowing {}
    }
}

@Preview
@Composable
fun FriendsBlockPreview() {
    // isPrivate is true, so this preview renders only the header, the divider and the private
    // notice; the two friend lists are built but never shown.
    SpeedhiveMaterialTheme {
        FriendsBlock(
            FriendsSection(
                following = FriendsState.HasFriends(generateFriends(), 6),
                followers = FriendsState.HasFriends(generateFriends(), 6),
                isPrivate = true
            ),
            {}, {}, {}, {}, {}
        )
    }
}

/**
 * Builds sample data: the range 0..5 is inclusive, so it yields six models, each with a random
 * UUID id and myFriend set to true.
 */
fun generateFriends(): MutableList<FriendModel> {
    val list = mutableListOf<FriendModel>()
    for (i in 0..5) {
        val friendID = UUID.randomUUID().toString()
        val model = FriendModel(friendID, true, "User #$i Lastname", "")
        list.add(model)
    }

    return list
}
