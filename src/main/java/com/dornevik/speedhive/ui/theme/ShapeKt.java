/*
 * Builds one Material Shapes set whose small, medium and large slots, taken in that constructor
 * order, get rounded corners of 2dp, 6dp and 0dp, so large components have square corners.
 */
package com.dornevik.speedhive.ui.theme;

import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material.Shapes;
import androidx.compose.ui.unit.Dp;

public final class ShapeKt {
   private static final Shapes speedhiveShapes = new Shapes(RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(2)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(6)), RoundedCornerShapeKt.RoundedCornerShape_0680j_4(Dp.constructor_impl(0)));

   public static final Shapes getSpeedhiveShapes() {
      return speedhiveShapes;
   }
}
