/*
 * Ties a user id to that user's optional list of badges.
 */
package com.dornevik.speedhive.models.badges

data class Badges(
    val userId: String?,
    val badges: ArrayList<Badge>?
)
