/*
 * Packages one constraint block as a function object, so it can be passed wherever a
 * ConstrainScope lambda is expected.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

// Fills the area of the parent below the given guideline.
internal class GuidelineConstraints(
    private val guideline: ConstraintLayoutBaseScope.HorizontalAnchor,
) : (ConstrainScope) -> Unit {

    /**
     * Links three edges to the parent and the top edge to the guideline.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            end.linkTo(parent.end)
            top.linkTo(guideline)
            // Without fillToConstraints the element would keep its content size and sit between
            // the anchors instead of filling the space between them.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
