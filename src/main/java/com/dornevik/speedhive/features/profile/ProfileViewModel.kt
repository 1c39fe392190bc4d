/*
 * Defines what a profile screen's view model must expose: one StateFlow per screen section, a
 * refreshing flag, a snackbar callback and actions for the avatar, videos and following. It also
 * turns an account's chip products into display Product rows. mapToProducts looks up cached chip
 * metadata for each product's type. It builds each row with toSubscription and toWarning, then
 * sorts the rows by the backing model's state. Both extension functions write back to the product
 * models they read: the type can be rewritten for X2LINK subscriptions, and expirationDate is set.
 */
package com.dornevik.speedhive.features.profile

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.dornevik.speedhive.activities.screens.profile.AchievementsState
import com.dornevik.speedhive.activities.screens.profile.AvatarState
import com.dornevik.speedhive.activities.screens.profile.FriendModel
import com.dornevik.speedhive.activities.screens.profile.FriendsSection
import com.dornevik.speedhive.activities.screens.profile.Product
import com.dornevik.speedhive.activities.screens.profile.ProductsState
import com.dornevik.speedhive.activities.screens.profile.StatsState
import com.dornevik.speedhive.activities.screens.profile.SubscriptionInfo
import com.dornevik.speedhive.activities.screens.profile.UserInfoState
import com.dornevik.speedhive.activities.screens.profile.YouTubeVideosState
import com.dornevik.speedhive.activities.screens.profile.isTr2Transponder
import com.dornevik.speedhive.activities.screens.profile.name
import com.dornevik.speedhive.activities.screens.profile.toWarning
import com.dornevik.speedhive.helpers.ExpirationDateWrapper
import com.dornevik.speedhive.models.products.imageThumbnailUrl
import com.dornevik.speedhive.models.products.chips.AccountsProductsChipsModel
import com.dornevik.speedhive.models.products.chips.ChipProductsModel
import com.dornevik.speedhive.models.products.chips.ChipSubscription
import com.dornevik.speedhive.repositories.AppSupportRepository
import com.dornevik.speedhive.services.bluetooth.x2racelink.isX2Racelink
import kotlinx.coroutines.flow.StateFlow

const val ANALYTICS_TAG = "My Profile Screen"
const val ANALYTICS_TAG_LOGGED_OUT = "My Profile Screen Logged Out"
internal const val HTTP_STATUS_CODE_ACCEPTED = 202
internal const val AVATAR_MAX_SIZE_PX = 100

abstract class ProfileViewModel: ViewModel(), AccountDeletionInteractor {

    abstract val userInfoStateFlow: StateFlow<UserInfoState>
    abstract val statsStateFlow: StateFlow<StatsState>
    abstract val videosStateFlow: StateFlow<YouTubeVideosState>
    abstract val achievementsStateFlow: StateFlow<AchievementsState>
    abstract val productsStateFlow: StateFlow<ProductsState>
    abstract val friendsSectionStateFlow: StateFlow<FriendsSection>
    abstract val avatarStateFlow: StateFlow<AvatarState>
    abstract val accountSettingsLink: String
    abstract val isRefreshing: StateFlow<Boolean>
    abstract var showSnackbarMessage: ((Int, String?) -> Unit)?

    abstract fun refresh()
    abstract fun processPickedImage(uri: Uri?)
    abstract fun deleteAvatar()
    abstract fun deleteVideo(videoId: String)
    abstract fun toggleFollow(friend: FriendModel)

    companion object {
        // true gives ANALYTICS_TAG, false gives the logged-out tag.
        fun getScreenAnalyticsTag(loggedIn: Boolean): String =
            if (loggedIn) ANALYTICS_TAG else ANALYTICS_TAG_LOGGED_OUT
    }
}

fun AccountsProductsChipsModel.mapToProducts(
    repository: AppSupportRepository,
    expirationDateWrapper: ExpirationDateWrapper?,
): List<Product> {
    // associateBy keeps the last cached chip for a repeated chipType. A product whose type has no
    // cached chip gets a null chip here.
    val chipsMap = repository.cachedChips.associateBy { it.chipType }

    // sortedBy places rows with a null backedModel or state before all others, because it orders
    // nulls first. Its stable sort keeps the input order among equal ordinals.
    return products
        .map {
            val subscription = it.subscription

            // X2Link subscriptions are looked up under their own chip type
            if (subscription?.type == ChipSubscription.SpeedhiveSubscriptionType.X2LINK) {
                // This overwrites type on the product model itself, so the new value stays after
                // this call. It must run before the chipsMap lookup below, so that the lookup uses
                // the X2Link chip type.
                it.type = "x2_link_subscription"
            }

            val chip = chipsMap[it.type]
            val imageUrl = chip.imageThumbnailUrl()
            // With no cached chip, the raw product type is shown as the display name.
            val chipDisplayName = chip?.chipDisplayName ?: it.type
            val productName = it.name()
            val isTR2 = it.isTr2Transponder()
            val isX2Racelink = it.isX2Racelink
            // Besides returning the info, toSubscription sets expirationDate on the product model.
            val subscriptionInfo = it.toSubscription(expirationDateWrapper)
            val warningInfo = it.toWarning(expirationDateWrapper)
            Product(imageUrl, chipDisplayName, productName, isTR2, isX2Racelink, subscriptionInfo, warningInfo, it)
        }
        .sortedBy { it.backedModel?.state?.ordinal }
        .toList()
}

/**
 * Returns null when there is no subscription, no expires value or no wrapper, or when the wrapper
 * cannot resolve a date.
 */
fun ChipProductsModel.toSubscription(
    expirationDateWrapper: ExpirationDateWrapper?,
): SubscriptionInfo? = subscription?.expires?.let {
    // Because let is inline, this return leaves toSubscription itself and not just the lambda.
    if (expirationDateWrapper == null) return null

    val expirationData = expirationDateWrapper.getSubscriptionExpirationDate(it) ?: return null
    expirationDate = expirationData
    // The text is shown when 1 to 29 days are left, when hoursLeft is above zero, or when the
    // subscription has ended. For example, 30 days left with 0 hours and not ended gives false,
    // while 5 days left gives true.
    val displaySubscriptionText = expirationData.let { data ->
        val daysLeft = data.daysLeft
        (daysLeft in 1 until 30) || data.hoursLeft > 0 || data.ended
    }
    SubscriptionInfo(expirationData.message, displaySubscriptionText)
}
