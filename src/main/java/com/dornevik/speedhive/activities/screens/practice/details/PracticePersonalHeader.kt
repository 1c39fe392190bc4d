/*
 * Holds the title and subtitle text for the personal header.
 */
package com.dornevik.speedhive.activities.screens.practice.details

data class PracticePersonalHeader(
    val title: String,
    val subtitle: String,
)
