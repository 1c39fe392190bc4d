package com.dornevik.speedhive.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/** small, medium, large: 2dp, 6dp and 0dp corners, so large components get square corners. */
val speedhiveShapes = Shapes(
    small = RoundedCornerShape(2.dp),
    medium = RoundedCornerShape(6.dp),
    large = RoundedCornerShape(0.dp)
)
