/*
 * Pairs two optional badges, left and right, shown as one row.
 */
package com.dornevik.speedhive.models.badges

data class BadgeRow(
    val leftBadge: Badge?,
    val rightBadge: Badge?
)
