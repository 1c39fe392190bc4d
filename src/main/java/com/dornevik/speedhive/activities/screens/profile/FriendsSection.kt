/*
 * Holds the profile's friends area: a privacy flag plus the following and followers states.
 */
package com.dornevik.speedhive.activities.screens.profile

data class FriendsSection(
    var isPrivate: Boolean = false,
    var following: FriendsState = FriendsState.None,
    var followers: FriendsState = FriendsState.None,
)
