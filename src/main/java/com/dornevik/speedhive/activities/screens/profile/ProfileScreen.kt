/*
 * Builds the profile page as a pull-to-refresh, scrollable column: a header block is always shown,
 * and the products, achievements, statistics, videos, followers and footer sections appear only
 * while the user is logged in. ProfileViewModel supplies each section's content through state
 * flows that are collected here. The click handlers start activities, open navigator screens or
 * browser pages, and record analytics events. Two pieces of local state are shared across
 * sections: a ChooseOption list whose non-emptiness opens a list dialog, and one
 * WarningDialogState that both avatar deletion and video deletion use for their confirmation. A
 * new avatar comes either from the camera path (permission, cache file, TakePicture) or from the
 * photo picker, and both paths end in model.processPickedImage.
 */
package com.dornevik.speedhive.activities.screens.profile

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.compose.LocalActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScaffoldState
import androidx.compose.material.Text
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.CountrySelectionActivity
import com.dornevik.speedhive.activities.ProductActivity
import com.dornevik.speedhive.activities.router.RootNavigator
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.features.profile.ProfileViewModel
import com.dornevik.speedhive.features.profile.achievements.AchievementsActivity
import com.dornevik.speedhive.features.profile.friends.FriendsHelper
import com.dornevik.speedhive.features.profile.friends.FriendsInput
import com.dornevik.speedhive.features.profile.notifications.MyNotificationsActivity
import com.dornevik.speedhive.features.profile.privacy.ProfilePrivacyActivity
import com.dornevik.speedhive.features.profile.statistics.StatisticsActivity
import com.dornevik.speedhive.features.profile.statistics.StatisticsInput
import com.dornevik.speedhive.features.profile.videos.AddVideoActivity
import com.dornevik.speedhive.features.profile.videos.MyVideosActivity
import com.dornevik.speedhive.features.profile.videos.PlayVideoActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.helpers.webshopUrl
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.eventresults.Sport
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.localstorage.Storage
import com.dornevik.speedhive.ui.widgets.ChooseOption
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogIcon
import com.dornevik.speedhive.ui.widgets.SpeedhiveDialogs
import com.dornevik.speedhive.utils.ResultCode
import com.dornevik.speedhive.utils.extensions.shareProfile
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import org.parceler.Parcels

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ProfileScreen(
    scaffoldState: ScaffoldState,
    prefs: Prefs = koinInject(),
    analytics: Analytics = koinInject(),
    manager: AuthenticationManager = koinInject(),
    storage: Storage = koinInject(),
    model: ProfileViewModel = koinViewModel(),
    navigator: RootNavigator = koinInject(),
    dispatcher: DialogDispatcher = koinInject(),
) {
    // The cast requires the screen to be hosted in a FragmentActivity. Every section below uses
    // this same activity to start intents, read strings and open the browser.
    val activity = LocalActivity.current as FragmentActivity
    // loggedIn controls two things: whether pull-to-refresh is enabled, and whether anything below
    // ProfileTopBlock is composed.
    val loggedIn by manager.loggedInState.collectAsState()
    val preferredSport by prefs.preferredSportFlow.collectAsState()
    val scrollState = rememberScrollState()
    // TakePicture reports only success or failure, not where it wrote. The target Uri is kept in
    // saveable state so the result callback can read back the Uri that was passed to launch(),
    // even after the activity is recreated.
    var photoUri: Uri? by rememberSaveable { mutableStateOf<Uri?>(null) }
    // The list also acts as the dialog's visibility flag. Adding options opens the list dialog,
    // and dismissing it clears the list, which closes the dialog on the next recomposition.
    val list = remember { mutableStateListOf<ChooseOption>() }
    if (list.isNotEmpty()) {
        SpeedhiveDialogs.SpeedhiveListDialog(
            options = list,
            onDismissRequest = { list.clear() },
        )
    }
    val scope = rememberCoroutineScope()
    // The callback is reassigned on every recomposition, so the model always holds a lambda that
    // captures the current scope, activity and scaffoldState. The snackbar coroutine runs in this
    // composable's scope and is cancelled when ProfileScreen leaves composition.
    model.showSnackbarMessage = { type: Int, message: String? ->
        scope.launch {
            showProfileSnackbar(
                message = message,
                activity = activity,
                messageRes = type,
                scaffoldState = scaffoldState,
            )
        }
    }

    // The same refreshing value drives both the pull gesture state and the PullRefreshIndicator
    // drawn over the column. A pull calls model.refresh, and the model is expected to flip
    // isRefreshing back.
    val refreshing by model.isRefreshing.collectAsState()
    val pullRefreshState = rememberPullRefreshState(
        refreshing = refreshing,
        onRefresh = model::refresh
    )

    // A single dialog state is shared by avatar deletion and video deletion. It starts hidden with
    // a no-op action, and each caller copies it with show set to true, its own message resource
    // and its own confirm action before the dialog appears.
    val warningState = remember {
        mutableStateOf(
            WarningDialogState(
                show = false,
                onDelete = {},
            )
        )
    }
    // Composed on every pass, but DeletionWarningDialog draws nothing until show becomes true.
    DeletionWarningDialog(warningState)

    // The callback reads photoUri when the result arrives rather than when the launcher was
    // created. It forwards the Uri only when the camera reports success and a Uri was stored, so a
    // cancelled capture or a missing Uri changes nothing.
    val launcher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.TakePicture(),
        onResult = { success: Boolean ->
            photoUri.let { uri ->
                if (success && uri != null) {
                    model.processPickedImage(uri)
                }
            }
        }
    )

    // The camera is reached only through this permission request. A denial ends the flow silently,
    // and no photo Uri is created.
    val permissionLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.RequestPermission(),
        onResult = { isGranted ->
            if (isGranted) {
                // The same cache file name is used for every capture. If createCacheFile returns
                // null, the let block is skipped and the camera is not launched.
                val file = storage.createCacheFile("temp_avatar.tmp", "images")
                file?.let {
                    // photoUri must be set before launch() because the TakePicture result carries
                    // only a Boolean, and the callback recovers the target from this state.
                    photoUri = storage.getShareUri(it)
                    photoUri?.let { uri -> launcher.launch(uri) }
                }
            }
        }
    )

    // Unlike the camera path, the picker result is passed on even when it is null (no image
    // chosen), so processPickedImage receives null on cancel.
    val mediaLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.PickVisualMedia(),
        onResult = { uri: Uri? ->
            model.processPickedImage(uri)
        }
    )

    Box(modifier = Modifier.fillMaxSize()) {
        // Modifier order matters here. pullRefresh is outermost, so the gesture is detected over
        // the whole column. paint sits before verticalScroll, so the background is drawn at the
        // viewport size and does not move with the content. padding comes after the scroll, so it
        // applies inside the scrolled content.
        Column(
            modifier = Modifier
                .pullRefresh(
                    state = pullRefreshState,
                    enabled = loggedIn,
                )
                .fillMaxWidth()
                .paint(
                    painter = painterResource(R.drawable.profile_bg),
                    contentScale = ContentScale.Crop
                )
                .verticalScroll(scrollState)
                .padding(10.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // These states are collected inside the column, so only this content lambda recomposes
            // when the user info or avatar changes.
            val userInfoState by model.userInfoStateFlow.collectAsState()
            val avatarState by model.avatarStateFlow.collectAsState()
            // The header is shown whether or not the user is logged in. Login and Register both
            // start the same sign-in flow and differ only in their analytics action. Edit queues
            // two options (sport via the navigator, country via an activity), and the image click
            // queues three (camera, gallery, delete), each of which the list dialog then displays.
            ProfileTopBlock(
                userInfoState = userInfoState,
                avatarState = avatarState,
                onShareClick = {
                    activity.startActivity(
                        shareProfile(
                            resources = activity.resources,
                            credentials = prefs.userCreds
                        )
                    )

                    analytics.trackEvent(
                        "Social",
                        "Click Share",
                        "ShareableUsernameDeepLink"
                    )
                },
                onEditClick = {
                    list.add(
                        ChooseOption(
                            text = activity.getString(R.string.change_sport),
                            onClick = {
                                navigator.open(SpeedhiveScreen.SportSelection, args = null, keepInBackStack = true)
                            }
                        )
                    )

                    list.add(
                        ChooseOption(
                            text = activity.getString(R.string.change_country),
                            onClick = {
                                activity.startActivity(CountrySelectionActivity.newIntent(activity, null))
                            }
                        )
                    )
                },
                onLoginClick = {
                    manager.launchSigninFlow(activity)
                    analytics.trackEvent(
                        "Authentication",
                        "Click Login CTA",
                        ""
                    )
                },
                onRegisterClick = {
                    manager.launchSigninFlow(activity)
                    analytics.trackEvent(
                        "Authentication",
                        "Click Signup CTA",
                        ""
                    )
                },
                onImageClick = {
                    list.add(
                        ChooseOption(
                            text = activity.getString(R.string.take_new_photo),
                            onClick = {
                                permissionLauncher.launch(Manifest.permission.CAMERA)

                                analytics.trackEvent(
                                    "Social",
                                    "Update Avatar",
                                    "Take Photo"
                                )
                            }
                        )
                    )
                    list.add(
                        ChooseOption(
                            text = activity.getString(R.string.choose_from_gallery),
                            onClick = {
                                mediaLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))

                                analytics.trackEvent(
                                    "Social",
                                    "Update Avatar",
                                    "Upload"
                                )
                            }
                        )
                    )

                    list.add(
                        ChooseOption(
                            text = activity.getString(R.string.delete_photo),
                            onClick = {
                                warningState.value = warningState.value.copy(show = true, msgRes = R.string.delete_avatar_msg) {
                                    // This runs only when the user confirms in
                                    // DeletionWarningDialog, because the lambda is stored in
                                    // warningState and handed to the dialog's confirm button.
                                    model.deleteAvatar()

                                    // The analytics event is recorded only after the delete
                                    // request has been made from the confirm action. Opening the
                                    // dialog and then cancelling records nothing.
                                    analytics.trackEvent(
                                        "Social",
                                        "Update Avatar",
                                        "Delete"
                                    )
                                }
                            }
                        )
                    )
                }
            )

            // Every section from here to the footer depends on account data, so none of them is
            // composed for a logged-out user.
            if (loggedIn) {
                // The ColumnScope receiver is passed explicitly because MyProductsSection calls
                // Products as an extension on ColumnScope.
                MyProductsSection(
                    scope = this,
                    navigator = navigator,
                    dispatcher = dispatcher,
                    model = model,
                    activity = activity,
                    analytics = analytics,
                    sport = preferredSport,
                )

                Spacer(Modifier.height(10.dp))

                MyAchievementsSection(model = model, activity = activity)

                Spacer(Modifier.height(10.dp))

                MyStatisticsSection(model = model, activity = activity)

                Spacer(Modifier.height(10.dp))

                MyVideosSection(model = model, activity = activity, state = warningState)

                Spacer(Modifier.height(10.dp))

                MyFollowersSection(model = model, activity = activity, analytics = analytics, prefs = prefs)

                Spacer(Modifier.height(10.dp))

                FooterSection(
                    model = model,
                    activity = activity,
                    analytics = analytics,
                    manager = manager,
                )
            }
        }

        // The indicator is declared after the column inside the Box, so it is drawn on top of the
        // content and pinned to the top centre.
        PullRefreshIndicator(
            refreshing = refreshing,
            state = pullRefreshState,
            modifier = Modifier.align(Alignment.TopCenter),
            contentColor = MaterialTheme.colors.primary
        )

        // AccountDeletion sits outside the loggedIn branch and uses the model as its interactor.
        // The footer's delete item triggers it through model.startAccountDeletion.
        AccountDeletion(
            interactor = model,
            analytics = analytics,
        )
    }
}

/**
 * Builds the labelled actions for the footer. The stringResource calls happen while the list is
 * built, which is why the list is created inside this composable.
 */
@Composable
private fun FooterSection(
    model: ProfileViewModel,
    activity: FragmentActivity,
    analytics: Analytics,
    manager: AuthenticationManager,
) {
    val clickableItemsBlock = listOf(
        ClickableItem(stringResource(R.string.profile_privacy)) {
            // Profile privacy and notifications open their activities with null as the second
            // argument.
            activity.startActivity(ProfilePrivacyActivity.newIntent(activity, null))
        },
        ClickableItem(stringResource(R.string.notifications)) {
            activity.startActivity(MyNotificationsActivity.newIntent(activity, null))
        },
        ClickableItem(stringResource(R.string.account_settings)) {
            // The screen name sent to analytics is the simple class name of the host activity, not
            // a fixed label.
            analytics.track(activity.javaClass.simpleName, "Account Settings Browser Overlay")
            // The account settings address is taken from the model, unlike the privacy and help
            // pages below, whose addresses are fixed.
            ActivityHelper.openBrowser(activity, model.accountSettingsLink)
        },
        ClickableItem(stringResource(R.string.account_deletion_delete_action)) {
            // This item does not delete anything directly. It only asks the model to begin the
            // deletion flow, which AccountDeletion in ProfileScreen handles.
            model.startAccountDeletion()
        },
        ClickableItem(stringResource(R.string.privacy_info)) {
            analytics.track(activity.javaClass.simpleName, "Privacy Info Screen")
            ActivityHelper.openBrowser(
                activity,
                "https://www.vendor.example/privacy/"
            )
        },
        ClickableItem(stringResource(R.string.help_title)) {
            analytics.track(activity.javaClass.simpleName, "Help Screen")
            ActivityHelper.openBrowser(activity, "https://help.vendor.example/")
        },
        ClickableItem(stringResource(R.string.logout), manager::signOut),
    )
    ClickableItemsBlock(items = clickableItemsBlock)
}

@Composable
private fun MyFollowersSection(
    model: ProfileViewModel,
    activity: FragmentActivity,
    analytics: Analytics,
    prefs: Prefs,
) {
    // The user id is null when there are no stored credentials, and it is passed on unchanged to
    // both friend-search launches below.
    val currentUserId = prefs.userCreds?.userId
    // FriendsBlock is rebuilt from this collected state, so a follow toggle shows up once the
    // model emits a new friendsSectionState.
    val friendsSectionState by model.friendsSectionStateFlow.collectAsState()
    // The follow analytics label is chosen from myFriend before toggleFollow runs, so it names the
    // action being taken: a friend who is not yet followed logs Click Follow. View All maps its
    // integer straight into FriendsViewType.values(). Index 0 is logged as Following and selects
    // the first constant, and any other index is logged as Followers. An index outside the enum's
    // range throws.
    FriendsBlock(
        section = friendsSectionState,
        onToggleFriendClick = {
            analytics.trackEvent(
                "Social",
                if (it.myFriend) "Click Unfollow" else "Click Follow",
                prefs.preferredSportFlow.value.apiName
            )
            model.toggleFollow(it)
        },
        onFriendClick = { friend: FriendModel ->
            analytics.trackEvent(
                "Social",
                "Click View Profile",
                if (friend.myFriend) "Following" else "Followers"
            )

            activity.startActivity(PublicProfileActivity.newIntent(activity, friend.id, friend.fullName, "", false))
        },
        onViewAllClick = { integer: Int ->
            analytics.trackEvent(
                "Social",
                "Click View All People",
                if (integer == 0) "Following" else "Followers"
            )

            val enumValue = FriendsInput.FriendsViewType.values()[integer]
            FriendsHelper.launchFriendsSearch(activity, currentUserId, enumValue)
        },
        onOpenProfileSettingsClick = {
            activity.startActivity(ProfilePrivacyActivity.newIntent(activity, null))
        },
        onSearchUsersClick = {
            FriendsHelper.launchFriendsSearch(
                activity = activity,
                accountId = currentUserId,
                following = FriendsInput.FriendsViewType.FOLLOWING,
            )
        }
    )
}

@Composable
private fun MyVideosSection(model: ProfileViewModel, activity: FragmentActivity, state: MutableState<WarningDialogState>) {
    // The videos state comes from the model and is recollected on each recomposition of this
    // section.
    val videosState by model.videosStateFlow.collectAsState()
    // Deleting a video reuses the screen-level warning dialog. It sets show to true and the
    // delete_video message, and captures the videoId in onDelete, so the model is called only
    // after confirmation.
    YouTubeVideos(
        state = videosState,
        onViewAllClick = {
            activity.startActivity(MyVideosActivity.newIntent(activity, null, isMyProfile = true))
        },
        onPlayClick = { videoId: String ->
            activity.startActivity(PlayVideoActivity.newIntent(context = activity, title = "", videoId = videoId))
        },
        onAddVideoClick = {
            activity.startActivity(AddVideoActivity.newIntent(activity, null))
        },
        onDeleteVideoClick = { videoId: String ->
            state.value = state.value.copy(
                show = true,
                msgRes = R.string.delete_video,
                onDelete = {
                    model.deleteVideo(videoId)
                }
            )
        }
    )
}

/**
 * The statistics target is passed as a Parceler-wrapped Parcelable because the intent factory
 * takes a Parcelable rather than StatisticsInput itself.
 */
@Composable
private fun MyStatisticsSection(model: ProfileViewModel, activity: FragmentActivity) {
    val stats by model.statsStateFlow.collectAsState()
    Stats(stats) { statisticsInput: StatisticsInput ->
        val parcel: Parcelable = Parcels.wrap(statisticsInput)
        activity.startActivity(StatisticsActivity.newIntent(activity, parcel))
    }
}

@Composable
private fun MyAchievementsSection(model: ProfileViewModel, activity: FragmentActivity) {
    val achievementsState by model.achievementsStateFlow.collectAsState()
    // Any tap on the achievements block opens the same AchievementsActivity with no extra
    // arguments.
    Achievements(achievementsState) {
        activity.startActivity(AchievementsActivity.newIntent(activity, null))
    }
}

/**
 * The suppression is for a parameter that is always given the same value at the call site.
 */
@Suppress("SameParameterValue")
@Composable
private fun MyProductsSection(
    scope: ColumnScope,
    navigator: RootNavigator,
    dispatcher: DialogDispatcher,
    model: ProfileViewModel,
    activity: FragmentActivity,
    analytics: Analytics,
    sport: Sport,
) {
    // This launcher belongs to the products section, so it is registered only while the user is
    // logged in. The profile refreshes only for the RELOAD_PROFILE and
    // TRANSPONDER_DISCONNECTED_FROM_USER result codes. Any other code, including a cancelled
    // activity, leaves the data as it is.
    val result = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
        onResult = { result: ActivityResult ->
            val resultCode = result.resultCode
            if (resultCode == ResultCode.RELOAD_PROFILE.code || resultCode == ResultCode.TRANSPONDER_DISCONNECTED_FROM_USER.code) {
                model.refresh()
            }
        }
    )

    // The product rows come from the model, and the refresh above is what reloads them after a
    // product activity reports a change.
    val productsList by model.productsStateFlow.collectAsState()
    scope.Products(
        state = productsList,
        onItemClick = {
            analytics.trackEvent(
                "Products",
                "Click My Products List Item",
                it.type
            )

            when {
                // The TR2 check comes first, so an item flagged as both TR2 and X2 Racelink opens
                // the TR2 activity. Only this branch and the generic product branch use the result
                // launcher that can trigger a refresh.
                it.isTr2Transponder -> {
                    result.launch(Tr2ProductActivityRef.newIntent(activity, Parcels.wrap(it.backedModel)))
                }
                // X2 Racelink details open through the navigator with the chip code number as a
                // query argument, so their result never reaches the refresh launcher.
                it.isX2Racelink -> {
                    navigator.open(
                        screen = SpeedhiveScreen.X2RacelinkProductDetails,
                        args = "?serialNumber=${it.backedModel?.chip?.codeNr}",
                        keepInBackStack = true,
                    )
                }
                else -> result.launch(ProductActivity.newIntent(activity, it.backedModel!!))
            }
        },
    )

    // Every action in this list records the click under the current preferred sport's label.
    val clickableItemsBlock = listOf(
        ClickableItem(stringResource(R.string.buy_device)) {
            // The shop address depends on the selected sport, through the webshopUrl extension on
            // Sport.
            ActivityHelper.openBrowser(activity, sport.webshopUrl)

            analytics.trackEvent(
                "Products",
                "Click Buy Transponder",
                sport.label
            )

            // The same click is recorded twice: once as a category, action and label event, and
            // once as a named event whose bundle carries the sport label and the profile screen
            // tag.
            analytics.trackEvent(
                "buy_transponder",
                Bundle().apply {
                    putString("selected_sports", sport.label)
                    putString("screen_name", ProfileViewModel.getScreenAnalyticsTag(true))
                }
            )
        },
        ClickableItem(stringResource(R.string.register_device)) {
            analytics.trackEvent(
                "Products",
                "Click Register Transponder",
                sport.label
            )

            analytics.trackEvent(
                "register_transponder",
                Bundle().apply {
                    putString("selected_sports", sport.label)
                    putString("screen_name", ProfileViewModel.getScreenAnalyticsTag(true))
                }
            )

            // Registration does not open a screen here. It offers a SelectDeviceType dialog to the
            // dispatcher, which decides how to show it.
            dispatcher.offerDialog(Dialog.SelectDeviceType())
        },
        ClickableItem(stringResource(R.string.connect_device)) {
            analytics.trackEvent(
                "App Navigation",
                "Click Connect DORNEVIK BT Device",
                ""
            )
            // This second event carries only the sport label, with no screen tag, unlike the buy
            // and register events.
            analytics.trackEvent(
                "connect_bluetooth_device",
                Bundle().apply { putString("selected_sports", sport.label) }
            )
            // The navigator opens the discovery screen without arguments.
            navigator.open(SpeedhiveScreen.BluetoothDiscovery)
        },
        ClickableItem(stringResource(R.string.help_button_text)) {
            analytics.trackEvent(
                "Information",
                "Click Help",
                "TR2 Registration"
            )

            // The help button's named event carries a constant bundle value and no sport
            // information.
            analytics.trackEvent(
                "selected_content",
                Bundle().apply { putString("help_btn", "help_btn") }
            )

            ActivityHelper.openBrowser(activity, "https://help.vendor.example/s/product-tr-2#getstarted")
        }
    )
    ClickableItemsBlock(items = clickableItemsBlock)
}

/**
 * Reads state.value on every recomposition, so the message and confirm action are always the ones
 * most recently set by a caller.
 */
@Composable
private fun DeletionWarningDialog(
    state: MutableState<WarningDialogState>,
) {
    // When show is false nothing is composed. The stored onDelete and msgRes remain in place until
    // the next caller replaces them.
    if (state.value.show) {
        // Confirm runs the caller's onDelete as it is, while dismissing only sets show to false
        // and keeps the rest of the state.
        SpeedhiveDialogs.SpeedhiveDialog(
            icon = SpeedhiveDialogIcon.Warning,
            title = stringResource(R.string.warning),
            confirmText = stringResource(R.string.delete),
            onConfirm = state.value.onDelete,
            cancelText = stringResource(R.string.cancel),
            onDismissRequest = {
                state.value = state.value.copy(show = false)
            },
        ) {
            // A caller that leaves msgRes null gets the generic warning string as the body text.
            Text(
                text = stringResource(state.value.msgRes ?: R.string.warning),
                color = MaterialTheme.colors.onPrimary,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.subtitle2
            )
        }
    }
}
