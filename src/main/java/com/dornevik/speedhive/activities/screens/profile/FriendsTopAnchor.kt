/*
 * Constrains a composable's top edge to its parent's top, for use as a constrainAs block.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.constraintlayout.compose.ConstrainScope

internal object FriendsTopAnchor : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
    }
}
