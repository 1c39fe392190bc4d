/*
 * Holds one friend entry, with myFriend changeable in place and an observable updating flag that
 * starts false.
 */
package com.dornevik.speedhive.activities.screens.profile

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * copy() hands the same updating flow to the new instance, so every copy reads and sets one shared
 * flag.
 */
data class FriendModel(
    val id: String,
    var myFriend: Boolean,
    val fullName: String,
    val imgUrl: String,
    val updating: MutableStateFlow<Boolean> = MutableStateFlow(false)
)
