/*
 * Holds five parameterless composable lambdas as fields of a singleton object, each rendering a
 * fixed piece of friends or profile UI with hardcoded sample data. Two wrap their content in a
 * Column arranged top and start, two in a Box anchored top-start with a fixed 400 dp width, and
 * one calls its content directly. They share no state, so they can be composed in any order and
 * any number of times.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import java.util.UUID

// Shared composable contents used by the friends UI previews.
internal object ComposableSingletonsFriendsUiComponentKt {
    val lambda86776707: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A new random UUID is built on every composition, so account IDs differ between items
            // and between runs. The first two items differ only in myFriend.
            FriendItem(
                FriendModel(
                    id = UUID.randomUUID().toString(),
                    myFriend = true,
                    fullName = "User Lastname",
                    imgUrl = ""
                )
            )
            FriendItem(
                FriendModel(
                    id = UUID.randomUUID().toString(),
                    myFriend = false,
                    fullName = "User Lastname",
                    imgUrl = ""
                )
            )
            // Apart from its random id, this item differs from the second only by a longer
            // fullName.
            FriendItem(
                FriendModel(
                    id = UUID.randomUUID().toString(),
                    myFriend = false,
                    fullName = "User Lastname Long LongSurname",
                    imgUrl = ""
                )
            )
        }
    }

    /**
     * Both dimensions are fixed at 400 dp, so the content is laid out in a square area.
     */
    val lambda878469498: @Composable () -> Unit = {
        Box(modifier = Modifier.size(400.dp, 400.dp), contentAlignment = Alignment.TopStart) {
            ZeroFollowers()
        }
    }

    /**
     * Width is fixed at 400 dp, while Dp.Unspecified leaves the height unconstrained by this size
     * modifier.
     */
    val lambda1391757237: @Composable () -> Unit = {
        Box(modifier = Modifier.size(400.dp, Dp.Unspecified), contentAlignment = Alignment.TopStart) {
            ProfileIsPrivate()
        }
    }

    val lambda1507183267: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every callback is an empty lambda, so clicks inside this block trigger nothing.
            FriendsBlock(
                friendSection = FriendsSection(
                    state = FriendsState.HasFriends(friends = generateFriends(), totalCount = 1)
                ),
                onFriendClick = {  } ,
                onSearchFriendClick = {  },
                onRemoveFriendClick = {  },
                onInviteClick = {  },
                onSeeAllFriendsClick = {  }
            )
        }
    }

    /**
     * No wrapper is applied here, so ZeroFollowing gets its layout constraints straight from the
     * caller.
     */
    val lambda1773370114: @Composable () -> Unit = {
        ZeroFollowing()
    }
}
