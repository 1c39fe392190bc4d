/*
 * Builds a hexagon path centred in a given size, with one vertex straight up and one straight
 * down, and exposes it as a Compose Shape. HexagonShape's outline calls drawCustomHexagonPath,
 * which takes the smaller half-dimension as the radius and passes it to customHexagon to trace the
 * six vertices.
 */
package com.dornevik.speedhive.ui.shapes

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.min
import kotlin.math.sqrt

fun Path.customHexagon(r: Float, size: Size) {

    // Half the width of a regular hexagon with circumradius r; for r = 10, w is about 8.66.
    val w = sqrt(3.0) * r / 2
    val cx = size.width / 2
    val cy = size.height / 2

    moveTo(cx, cy + r)
    lineTo((cx - w).toFloat(), cy + r / 2)
    lineTo((cx - w).toFloat(), cy - r / 2)
    lineTo(cx, cy - r)
    lineTo((cx + w).toFloat(), cy - r / 2)
    lineTo((cx + w).toFloat(), cy + r / 2)
    close()
}

fun drawCustomHexagonPath(size: Size): Path {
    val path = Path()
    val radius = min(size.width / 2f, size.height / 2f)
    path.customHexagon(radius, size)
    return path
}

/** The hexagon as a Compose shape, for clipping avatars and badges. */
class HexagonShape : Shape {
    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        Outline.Generic(drawCustomHexagonPath(size))
}
