/*
 * Serves as the placement block of a constraint layout: when invoked with a placement scope, it
 * passes the stored measurables and their placeables to the measurer, which positions them.
 */
package com.dornevik.speedhive.activities.screens.discovery

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

internal class ConstraintLayoutPlacement(
	private val measurer: Measurer2,
	private val measurables: List<Measurable>,
	private val placeableMap: Map<Measurable, Placeable>,
) : Function1<Placeable.PlacementScope, Unit> {
	override fun invoke(scope: Placeable.PlacementScope) {
		measurer.performLayout(
			scope,
			measurables,
			placeableMap,
		)
	}
}
