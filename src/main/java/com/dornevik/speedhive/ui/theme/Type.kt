/*
 * Defines the app's Material Typography. Every style is built through sansSerif, so all use the
 * platform sans-serif family and differ only in size, weight, letter spacing and line height.
 */
package com.dornevik.speedhive.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Line height is an absolute sp value, not a multiplier. For example, h1 pairs 32.sp with 48.sp,
 * which is 1.5x, while body1 pairs 16.sp with 28.sp.
 */
private fun sansSerif(size: TextUnit, weight: FontWeight, letterSpacing: TextUnit, lineHeight: TextUnit) = TextStyle(
    fontSize = size,
    fontWeight = weight,
    fontFamily = FontFamily.SansSerif,
    letterSpacing = letterSpacing,
    lineHeight = lineHeight
)

/** Headings keep line height at 1.5x the size; the other styles use fixed heights. */
val speedhiveTypography = Typography(
    h1 = sansSerif(32.sp, FontWeight.Bold, 0.5.sp, 48.sp),
    h2 = sansSerif(24.sp, FontWeight.Bold, 0.5.sp, 36.sp),
    h3 = sansSerif(20.sp, FontWeight.Bold, 0.5.sp, 30.sp),
    h4 = sansSerif(16.sp, FontWeight.Bold, 0.5.sp, 24.sp),
    h5 = sansSerif(14.sp, FontWeight.Bold, 0.5.sp, 21.sp),
    h6 = sansSerif(12.sp, FontWeight.Medium, 0.5.sp, 18.sp),
    subtitle1 = sansSerif(16.sp, FontWeight.Normal, 0.5.sp, 29.sp),
    subtitle2 = sansSerif(14.sp, FontWeight.Bold, 0.5.sp, 27.sp),
    body1 = sansSerif(16.sp, FontWeight.Normal, 0.15.sp, 28.sp),
    body2 = sansSerif(14.sp, FontWeight.Normal, 0.25.sp, 25.sp),
    button = sansSerif(14.sp, FontWeight.Normal, 0.5.sp, 16.sp),
    caption = sansSerif(12.sp, FontWeight.Bold, 0.4.sp, 18.sp),
    overline = sansSerif(14.sp, FontWeight.SemiBold, 1.sp, 25.sp)
)
