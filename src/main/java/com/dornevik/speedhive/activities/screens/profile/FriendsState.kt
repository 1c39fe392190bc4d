/*
 * Either there are no friends to show, or there is a list of friends with a count.
 */
package com.dornevik.speedhive.activities.screens.profile

sealed class FriendsState {
    object None : FriendsState()

    data class HasFriends(
        val friends: List<FriendModel>,
        val count: Int = 0,
    ) : FriendsState()
}
