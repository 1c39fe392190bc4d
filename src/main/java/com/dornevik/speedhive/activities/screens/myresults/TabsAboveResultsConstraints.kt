/*
 * Constraint block that places an element across the parent's full width, between the bottom of
 * tabRow and the top of gpsResults.
 */
package com.dornevik.speedhive.activities.screens.myresults

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class TabsAboveResultsConstraints(
    private val tabRow: ConstrainedLayoutReference,
    private val gpsResults: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(tabRow.bottom)
        bottom.linkTo(gpsResults.top)
        // fillToConstraints sizes the element to its linked edges instead of its content, so it
        // fills the whole gap between both references.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
