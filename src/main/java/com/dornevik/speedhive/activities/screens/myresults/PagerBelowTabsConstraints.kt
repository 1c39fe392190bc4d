/*
 * Constraint block that spans the parent's width and stretches from the given reference's bottom
 * edge to the parent's bottom.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PagerBelowTabsConstraints(
    private val pager: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        // The top edge follows that reference's bottom, so the element sits right beneath it.
        top.linkTo(pager.bottom)
    }
}
