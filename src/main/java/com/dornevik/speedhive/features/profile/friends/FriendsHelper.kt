/*
 * Opens FriendsActivity for an account as a stand-alone screen with search already open.
 */
package com.dornevik.speedhive.features.profile.friends

import android.app.Activity

object FriendsHelper {

    fun launchFriendsSearch(activity: Activity, accountId: String?, following: FriendsInput.FriendsViewType) {
        // Nothing is launched without an account id.
        if (accountId == null) return

        val input = FriendsInput(createInput(accountId, following)).apply {
            isEmbedded = false
            openSearch = true
        }

        activity.startActivity(FriendsActivity.newIntent(activity, input))
    }

    private fun createInput(accountId: String, type: FriendsInput.FriendsViewType) = FriendsInput(accountId, type).apply {
        // The follow button is shown only for the FOLLOWED_BY view, and the input is always marked
        // as the user's own profile.
        showFollowButton = type == FriendsInput.FriendsViewType.FOLLOWED_BY
        isMyProfile = true
    }
}
