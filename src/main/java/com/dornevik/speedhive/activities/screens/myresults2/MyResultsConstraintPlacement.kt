/*
 * Placement step for a layout: it passes the placement scope, the measurables and their measured
 * placeables to the measurer to position them.
 */
package com.dornevik.speedhive.activities.screens.myresults2

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.constraintlayout.compose.Measurer2

class MyResultsConstraintPlacement(private val measurer: Measurer2, private val measurables: List<Measurable>, private val placeableMap: Map<Measurable, Placeable>): (Placeable.PlacementScope) -> Unit {

    override fun invoke(placementScope: Placeable.PlacementScope) {
        measurer.performLayout(placementScope, measurables, placeableMap)
    }
}
