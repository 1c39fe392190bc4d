/*
 * Builds the content of a ConstraintLayout: a scrollable column of friends held to the top, and a
 * view-all action held to the bottom. Each composition marks the content tracker and resets the
 * scope. It then creates two references and lays out both children with the anchor objects.
 * Through SideEffect, FriendsConstraintLayoutSetAction then captures the resulting constraints,
 * which either seed start and end or are sent to the channel. The view-all click passes mode to
 * onViewAllClick, and the item callbacks go to FriendItem.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.Ref
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.CompositionSource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.dornevik.speedhive.R
import com.dornevik.speedhive.ui.theme.list_view_divider
import com.dornevik.speedhive.ui.widgets.TextActionArrow
import kotlinx.coroutines.channels.Channel
import androidx.constraintlayout.compose.RawConstraintSet

internal class FriendsConstraintLayoutContent(
    val contentTracker: MutableState<Unit>,
    val compositionSource: Ref<CompositionSource>,
    val scope: ConstraintLayoutScope,
    val channel: Channel<RawConstraintSet>,
    val start: MutableState<RawConstraintSet?>,
    val end: MutableState<RawConstraintSet?>,
    val onViewAllClick: (mode: Int) -> Unit,
    val mode: Int,
    val inputList: List<FriendModel>,
    val onToggleFriendClick: ((friend: FriendModel) -> Unit)?,
    val onFriendClick: ((friend: FriendModel) -> Unit)?,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        contentTracker.value = Unit
        // Only an Unknown source is replaced, so a source that was set earlier is kept.
        if (compositionSource.value == CompositionSource.Unknown) {
            compositionSource.value = CompositionSource.Content
        }
        // Resetting before createRefs stops references and constraints from earlier compositions
        // from building up in the scope.
        scope.reset()
        val (list, view_all) = scope.createRefs()
        Column(
            modifier =
            scope.constrainAs(
                Modifier,
                list,
                FriendsTopAnchor
            ).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Every friend is followed by a 1dp divider, so there is also one after the last. An
            // empty list gives an empty column.
            inputList.forEach { item: FriendModel ->
                FriendItem(item, onToggleFriendClick, onFriendClick)
                Divider(
                    color = list_view_divider,
                    thickness = 1.dp
                )
            }
        }
        TextActionArrow(
            scope.constrainAs(
                Modifier,
                view_all,
                FriendsBottomAnchor
            ), stringResource(R.string.view_all),
            remember(onViewAllClick, mode) { FriendsViewAllClick(onViewAllClick, mode) }
        )
        // Only scope and channel are keys, so the action keeps the start and end states it was
        // first built with.
        val constraintSetAction = remember(scope, channel) {
            FriendsConstraintLayoutSetAction(
                scope,
                start,
                end,
                channel,
            )
        }
        // This runs after each successful composition, once every constrainAs call has filled the
        // scope, so the snapshot holds this pass's constraints.
        SideEffect(constraintSetAction)
    }
}
