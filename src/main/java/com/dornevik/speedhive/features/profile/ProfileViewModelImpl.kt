/*
 * Profile screen view model: it loads the signed-in user's profile and products into Prefs and
 * turns what Prefs emits into read-only UI state flows. Three collectors start in init. The login
 * observer clears all state on logout and runs a sync on login. The sync coroutines only write to
 * Prefs, and the Prefs collectors map those stored models into stats, friends, achievements,
 * videos, user info and products. Avatar, video and follow actions call the API directly and
 * update their own flows. Account deletion runs in order: startAccountDeletion,
 * offerEmail/validateEmail, sendDeleteAccountRequest, then resetAccountDeletionState to close the
 * dialog.
 */
package com.dornevik.speedhive.features.profile

import android.content.ContentResolver
import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.R
import com.dornevik.speedhive.activities.screens.profile.AccountDeletionDialogState
import com.dornevik.speedhive.activities.screens.profile.AchievementsState
import com.dornevik.speedhive.activities.screens.profile.AvatarState
import com.dornevik.speedhive.activities.screens.profile.EmailValidationError
import com.dornevik.speedhive.activities.screens.profile.FriendModel
import com.dornevik.speedhive.activities.screens.profile.FriendsSection
import com.dornevik.speedhive.activities.screens.profile.FriendsState
import com.dornevik.speedhive.activities.screens.profile.ProductsState
import com.dornevik.speedhive.activities.screens.profile.StatsState
import com.dornevik.speedhive.activities.screens.profile.UserInfoState
import com.dornevik.speedhive.activities.screens.profile.YouTubeVideosState
import com.dornevik.speedhive.activities.screens.profile.toAchState
import com.dornevik.speedhive.activities.screens.profile.toStatsState
import com.dornevik.speedhive.activities.screens.profile.toYtState
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.CountryHelper
import com.dornevik.speedhive.helpers.Endpoint
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.helpers.ImageType
import com.dornevik.speedhive.helpers.SpeedhiveConfig
import com.dornevik.speedhive.helpers.get
import com.dornevik.speedhive.managers.AuthenticationManager
import com.dornevik.speedhive.models.products.accounts.AccountAvatar
import com.dornevik.speedhive.models.products.profile.FollowFriend
import com.dornevik.speedhive.models.products.profile.FollowFriends
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.api.UsersAndProductsApi
import com.dornevik.speedhive.utils.toBitmap
import com.dornevik.speedhive.utils.ui.ImageUtils
import java.util.Date
import java.util.concurrent.CancellationException
import java.util.regex.Pattern
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import retrofit2.HttpException
import timber.log.Timber

/**
 * emailPattern defaults to the platform email-address pattern and can be replaced through the
 * constructor. validateEmail reads it.
 */
class ProfileViewModelImpl(
    private val usersAndProductsApi: UsersAndProductsApi,
    private val prefs: Prefs,
    private val dispatcherProvider: DispatcherProvider,
    private val config: SpeedhiveConfig,
    private val supportRepository: AppSupportRepository,
    private val dateHelper: ExpirationDateWrapper,
    private val authenticationManager: AuthenticationManager,
    private val countryHelper: CountryHelper,
    private val emailPattern: Pattern = android.util.Patterns.EMAIL_ADDRESS,
    private val contentResolver: ContentResolver
) : ProfileViewModel() {

    /**
     * Each private MutableStateFlow is written only inside this class and exposed read-only
     * through asStateFlow.
     */
    private val _statsState = MutableStateFlow<StatsState>(StatsState.None)
    override val statsStateFlow = _statsState.asStateFlow()

    private val _avatarState = MutableStateFlow<AvatarState>(AvatarState.None)
    override val avatarStateFlow = _avatarState.asStateFlow()

    private val _userInfoState = MutableStateFlow<UserInfoState>(UserInfoState.None)
    override val userInfoStateFlow = _userInfoState.asStateFlow()

    private val _userFriendsState = MutableStateFlow(FriendsSection())
    override val friendsSectionStateFlow = _userFriendsState.asStateFlow()

    private val _achievementsState = MutableStateFlow<AchievementsState>(AchievementsState.None)
    override val achievementsStateFlow = _achievementsState.asStateFlow()

    private val _videosState = MutableStateFlow<YouTubeVideosState>(YouTubeVideosState.None)
    override val videosStateFlow = _videosState.asStateFlow()

    private val _productsState = MutableStateFlow<ProductsState>(ProductsState.None)
    override val productsStateFlow = _productsState.asStateFlow()

    /**
     * Set to true while performSync or deleteVideo is running, and cleared when they finish.
     */
    private val _refreshingState = MutableStateFlow(false)
    override val isRefreshing = _refreshingState.asStateFlow()

    private val _accountDeletionState =
        MutableStateFlow<AccountDeletionDialogState>(AccountDeletionDialogState.None)
    override fun getAccountDeletionFlow() = _accountDeletionState.asStateFlow()

    /**
     * null means no error is shown. The email watcher clears it whenever the typed email changes.
     */
    private val _emailValidationErrorState = MutableStateFlow<EmailValidationError?>(null)
    override fun getEmailValidationFlow() = _emailValidationErrorState.asStateFlow()
    /**
     * Holds the trimmed text from offerEmail. emailValidationJob watches it while the deletion
     * dialog is open.
     */
    private val _emailToValidate = MutableStateFlow("")
    private var emailValidationJob: Job? = null

    /**
     * Computed on every read: the configured base URL with the path segment "profile" and the
     * query "tab=1" appended.
     */
    override val accountSettingsLink
        get() = config.getHttpUrl(Endpoint.BASE_URL).newBuilder()
            .addPathSegment("profile").addQueryParameter("tab", "1").build().toString()

    /**
     * Takes a string resource id and an optional format argument. While it is null, messages are
     * dropped. deleteAvatar and deleteVideo call it from io-dispatcher coroutines, and the other
     * actions call it on the main dispatcher.
     */
    override var showSnackbarMessage: ((Int, String?) -> Unit)? = null

    /**
     * Only performSync and sendDeleteAccountRequest install this handler. It logs uncaught
     * failures, including failed children of the sync's supervisorScope.
     */
    private val excHandler = CoroutineExceptionHandler { coroutineContext, throwable ->
        Timber.w("exception caught in coroutine: $coroutineContext")
        Timber.e(throwable.localizedMessage)
    }

    /**
     * The two Prefs collectors are launched before the login observer, whose first emission can
     * start a sync.
     */
    init {
        launchProfileUiUpdates()
        launchProductsUiUpdates()
        launchSyncUpdates()
    }

    /**
     * The user info goes to Anon rather than its initial None, so a logged-out user is shown
     * differently from the not-yet-loaded state.
     */
    private fun resetState() {
        _statsState.value = StatsState.None
        _avatarState.value = AvatarState.None
        _userInfoState.value = UserInfoState.Anon
        _userFriendsState.value = FriendsSection()
        _achievementsState.value = AchievementsState.None
        _videosState.value = YouTubeVideosState.None
        _productsState.value = ProductsState.None
        _refreshingState.value = false
    }

    /**
     * Reacts to every emission: false clears all profile state, true starts a fresh sync.
     */
    private fun launchSyncUpdates() {
        authenticationManager.loggedInState.onEach { loggedIn ->
            if (!loggedIn) resetState()
            else refresh()
        }.launchIn(viewModelScope)
    }

    private var refreshJob: Job? = null
    /**
     * Cancels any sync still running, so only the newest refreshJob is tracked.
     */
    override fun refresh() {
        refreshJob?.cancel()
        refreshJob = performSync()
    }

    /**
     * supervisorScope keeps a failed profile or products child from cancelling its sibling. A null
     * userId throws before refreshing is set, and excHandler logs it.
     */
    private fun performSync() = viewModelScope.launch(dispatcherProvider.io + excHandler) {
        supervisorScope {
            val userId = requireNotNull(prefs.userCreds?.userId)
            _refreshingState.value = true
            // The avatar URL is the configured avatar image base with the user id appended, so it
            // is set before any network call returns.
            _avatarState.value =
                AvatarState.Link(config.getImageUrl(ImageType.Avatar) + userId)
            // This coroutine only writes to Prefs. The profile UI states are set from
            // prefs.profileFlow in launchProfileUiUpdates.
            val profileJob = launch {
                val p = usersAndProductsApi.getSpeedhiveProfile(
                    userId,
                    userId,
                    true,
                    true,
                    true,
                    true,
                    Date().time
                ).blockingFirst()
                prefs.saveObject("speedhiveProfile", p)
            }

            // A null products response throws at the !! and fails only this child.
            val productsJob = launch {
                val p = usersAndProductsApi.getProducts(userId).blockingFirst()
                prefs.saveAccountsProductsChipsModel(p!!)
            }.apply {
                // Runs on success or failure but skips cancellation. If no stored products model
                // has moved the state off Loading by then, it becomes Error.
                invokeOnCompletion {
                    if (it !is CancellationException) {
                        if (_productsState.value == ProductsState.Loading) {
                            _productsState.value = ProductsState.Error
                        }
                    }
                }
            }
            // join does not rethrow a child's failure, so the refreshing flag is cleared once both
            // children have finished, whatever the outcome.
            profileJob.join()
            productsJob.join()
            _refreshingState.value = false
        }
    }

    /**
     * A null stored model means Loading. A model with at least one product becomes Success. An
     * empty or null products list becomes None.
     */
    private fun launchProductsUiUpdates() {
        prefs.accountProductsFlow.onEach { model ->
            when {
                model == null -> _productsState.value = ProductsState.Loading
                model.products?.isNotEmpty() == true
                -> _productsState.value =
                    ProductsState.Success(
                        model.mapToProducts(
                            supportRepository,
                            dateHelper
                        )
                    )
                else -> _productsState.value = ProductsState.None
            }
        }.launchIn(viewModelScope)
    }

    /**
     * combine emits only after all three flows have emitted, and again whenever any of them
     * changes. catch logs and ends the collection, so later profile updates are no longer
     * observed.
     */
    private fun launchProfileUiUpdates() {
        combine(
            prefs.profileFlow.onEach { profile ->
                when {
                    // A null profile sets Anon here and is then dropped by filterNotNull, so
                    // combine never builds a User from it. A non-null profile refreshes the
                    // section states before the combine step runs.
                    profile == null -> _userInfoState.value = UserInfoState.Anon
                    else -> {
                        _statsState.value = profile.personalStats.toStatsState()
                        _userFriendsState.value =
                            profile.followFriendsDto.toFriendsWrapper(
                                config = config,
                                isPrivate = profile.privateProfile
                            )
                        _achievementsState.value = profile.achievement.toAchState()
                        _videosState.value = profile.videosDto.toYtState()
                    }
                }
            }.filterNotNull(),
            prefs.preferredCountryCodeFlow,
            prefs.preferredSportFlow
        ) { profile, countryCode, sport ->
            _userInfoState.value = UserInfoState.User(
                countryHelper.fromCountryCode(countryCode),
                sport,
                profile.fullName
            )
        }.catch {
            Timber.e(it)
        }.launchIn(viewModelScope)
    }

    /**
     * The previous state is kept so it can be restored if the delete fails.
     */
    override fun deleteAvatar() {
        val lastState = _avatarState.value
        _avatarState.value = AvatarState.Changing
        viewModelScope.launch(dispatcherProvider.io) {
            kotlin.runCatching {
                // The call counts as a success only if it returns null. A non-null result or any
                // exception restores the old avatar and shows the failure message.
                usersAndProductsApi.deleteAvatar(prefs.userCreds?.userId).blockingGet()
                    .let { require(it == null) }
            }.onSuccess {
                _avatarState.value = AvatarState.None
            }.onFailure {
                Timber.e(it)
                showSnackbarMessage?.invoke(R.string.avatar_fail_to_delete, null)
                _avatarState.value = lastState
            }
        }
    }

    /**
     * The response is the updated video list, used directly as the new videos state.
     */
    override fun deleteVideo(id: String) {
        viewModelScope.launch(dispatcherProvider.io) {
            _refreshingState.value = true
            kotlin.runCatching {
                val videos = usersAndProductsApi.deleteVideo(prefs.userCreds?.userId, id, null).blockingFirst()
                _videosState.value = videos.toYtState()
            }.onFailure {
                Timber.e(it)
                showSnackbarMessage?.invoke(R.string.video_fail_to_delete, null)
            }
        }.invokeOnCompletion {
            _refreshingState.value = false
        }
    }

    /**
     * The bitmap is read from the uri and compressed with quality 90 into the request's image
     * string. The upload must return null. On success the local bitmap is shown as the avatar
     * without reloading it.
     */
    override fun processPickedImage(uri: Uri?) {
        val lastState = _avatarState.value
        _avatarState.value = AvatarState.Changing
        viewModelScope.launch(dispatcherProvider.io) {
            val bitmapResult = kotlin.runCatching {
                val bitmap = uri.toBitmap(contentResolver)
                AccountAvatar().also {
                    it.image = ImageUtils.compressToString(bitmap, 90)
                }.let {
                    usersAndProductsApi.setAvatar(
                        prefs.userCreds?.userId,
                        it
                    ).blockingGet().let { require(it == null) }
                }
                requireNotNull(bitmap)
            }
            // The result is applied on the main dispatcher. A failure at any step restores the
            // state saved before Changing.
            withContext(dispatcherProvider.main) {
                bitmapResult
                    .onSuccess {
                        _avatarState.value = AvatarState.Image(it)
                    }
                    .onFailure {
                        Timber.e(it)
                        _avatarState.value = lastState
                        showSnackbarMessage?.invoke(R.string.avatar_fail_to_update, null)
                    }
            }
        }
    }

    /**
     * updating stays true until the request finishes. On failure this method sets it back to
     * false.
     */
    override fun toggleFollow(friend: FriendModel) {
        friend.updating.value = true
        viewModelScope.launch(dispatcherProvider.io) {
            val t = kotlin.runCatching {
                val userId = requireNotNull(prefs.userCreds?.userId)
                val profileId = friend.id
                // Passes the inverse of the current myFriend, so a friend is unfollowed and anyone
                // else is followed.
                usersAndProductsApi.followUser(
                    userId,
                    profileId,
                    !friend.myFriend
                )
                    .blockingGet()
                    .let { require(it == null) { "error from followUser request" } }
                // If this or the followers call fails after followUser succeeded, myFriend stays
                // unchanged and the error branch runs.
                val profile = requireNotNull(prefs.profileFlow.value)
                val friendsDto = usersAndProductsApi.getFollowers(
                    userId,
                    userId
                ).blockingFirst()
                // myFriend is flipped only after both calls succeed, so the snackbar's
                // followed/unfollowed choice below reflects the new value. Saving the profile with
                // the fresh followers list feeds the profile collector, which rebuilds the friends
                // section.
                friend.myFriend = !friend.myFriend
                profile.followFriendsDto = friendsDto
                prefs.saveObject("speedhiveProfile", profile)
            }
            withContext(dispatcherProvider.main) {
                if (t.isSuccess) showSnackbarMessage?.invoke(
                    if (friend.myFriend) R.string.just_followed_w_arg else R.string.just_unfollowed_w_arg,
                    friend.fullName
                ) else {
                    val e = t.exceptionOrNull()
                    Timber.e(e)
                    friend.updating.value = false
                    // A 403 is looked for on the thrown exception or its cause and gets the
                    // private-profile message. Every other failure gets the generic retry message.
                    if (((e as? HttpException ?: e?.cause as? HttpException)?.code() == 403)) {
                        showSnackbarMessage?.invoke(
                            R.string.profile_private_following_not_allowed_message,
                            null
                        )
                    } else showSnackbarMessage?.invoke(com.dornevik.speedhive.R.string.error_retry, null)
                }
            }
        }
    }

    /**
     * Built on the default dispatcher. A null DTO gives a section with only the privacy flag set.
     * Each non-empty list becomes HasFriends, and any other list leaves that side at its default.
     */
    private suspend fun FollowFriends?.toFriendsWrapper(
        config: SpeedhiveConfig,
        isPrivate: Boolean
    ) = coroutineScope {
        withContext(dispatcherProvider.default) {
            when {
                this@toFriendsWrapper == null -> FriendsSection(
                    isPrivate = isPrivate
                )
                else -> FriendsSection(
                    isPrivate = isPrivate
                ).also {
                    if (this@toFriendsWrapper.followedBy.isNullOrEmpty().not())
                        it.followers =
                            FriendsState.HasFriends(
                                friends = convertToFriends(config, this@toFriendsWrapper.followedBy),
                                count = this@toFriendsWrapper.followedBy.size
                            )
                    if (this@toFriendsWrapper.following.isNullOrEmpty().not())
                        it.following = FriendsState.HasFriends(
                            friends = convertToFriends(config, this@toFriendsWrapper.following),
                            count = this@toFriendsWrapper.following.size
                        )
                }
            }
        }
    }

    /**
     * Keeps at most the first 6 entries. Each avatar URL is the avatar image base plus the user
     * id, with a width query of AVATAR_MAX_SIZE_PX.
     */
    private fun convertToFriends(
        config: SpeedhiveConfig,
        list: List<FollowFriend>
    ): List<FriendModel> =
        list.take(6).map { friend ->
            FriendModel(
                friend.userId,
                friend.myFriend,
                friend.fullName,
                config[ImageType.Avatar] + friend.userId + "?width=$AVATAR_MAX_SIZE_PX"
            )
        }.toList()

    override fun startAccountDeletion() {
        require(prefs.isUserLoggedIn)
        emailValidationJob =
            _emailToValidate.distinctUntilChanged { old, new -> old.equals(new, ignoreCase = true) }
                .onEach {
                    _emailValidationErrorState.value = null
                }.launchIn(viewModelScope)
        _accountDeletionState.value = AccountDeletionDialogState.EmailValidation
    }

    override fun offerEmail(text: String) {
        _emailToValidate.value = text.trim()
    }

    /**
     * runCatching is inline, so each return exits validateEmail. The pattern check runs first,
     * then a case-insensitive comparison with the stored account email. A missing stored email
     * puts the dialog into Error rather than showing a field error.
     */
    override fun validateEmail() {
        kotlin.runCatching {
            if (!emailPattern.matcher(_emailToValidate.value).matches()) {
                _emailValidationErrorState.value = EmailValidationError.InvalidPattern
                return
            }
            val email = requireNotNull(prefs.userCreds?.user?.email)
            if (!email.equals(_emailToValidate.value, ignoreCase = true)) {
                _emailValidationErrorState.value = EmailValidationError.WrongEmail
                return
            } else
                _emailValidationErrorState.value = null
            _accountDeletionState.value = AccountDeletionDialogState.EmailValidated
        }.onFailure {
            Timber.e(it)
            _accountDeletionState.value = AccountDeletionDialogState.Error(it)
        }
    }

    /**
     * Any failure puts the dialog into Error: the dialog not being in EmailValidated, a missing
     * user id, an exception from the call, or a response code other than
     * HTTP_STATUS_CODE_ACCEPTED.
     */
    override fun sendDeleteAccountRequest() {
        viewModelScope.launch(dispatcherProvider.io + excHandler) {
            kotlin.runCatching {
                require(_accountDeletionState.value == AccountDeletionDialogState.EmailValidated)
                val userId =
                    requireNotNull(prefs.userCreds?.userId)
                _accountDeletionState.value = AccountDeletionDialogState.SendingRequest
                val response = usersAndProductsApi.deleteAccount(userId).blockingGet()
                require(response.code() == HTTP_STATUS_CODE_ACCEPTED)
                _accountDeletionState.value = AccountDeletionDialogState.Success
            }.onFailure {
                _accountDeletionState.value = AccountDeletionDialogState.Error(it)
            }
        }
    }

    /**
     * Stops the email watcher and clears the input, the field error and the dialog state. After
     * this, startAccountDeletion must be called again before validating.
     */
    override fun resetAccountDeletionState() {
        emailValidationJob?.cancel()
        _emailToValidate.value = ""
        _emailValidationErrorState.value = null
        _accountDeletionState.value = AccountDeletionDialogState.None
    }
}
