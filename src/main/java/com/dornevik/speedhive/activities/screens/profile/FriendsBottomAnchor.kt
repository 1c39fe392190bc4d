/*
 * Constrains a composable's bottom edge to its parent's bottom, for use as a constrainAs block.
 */
package com.dornevik.speedhive.activities.screens.profile

import androidx.constraintlayout.compose.ConstrainScope

internal object FriendsBottomAnchor : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
    }
}
