/*
 * Constraint block for a ConstraintLayout child that spans the parent's full width and sits
 * between the pager's bottom edge and the parent's bottom.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class PagerBottomConstraints(
	private val pager: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

	override fun invoke(constrainAs: ConstrainScope) {
		constrainAs.start.linkTo(constrainAs.parent.start)
		constrainAs.end.linkTo(constrainAs.parent.end)
		constrainAs.bottom.linkTo(constrainAs.parent.bottom)
		// Linking the top to the pager's bottom rather than the parent's top places this element
		// directly beneath the pager.
		constrainAs.top.linkTo(pager.bottom)
	}
}
