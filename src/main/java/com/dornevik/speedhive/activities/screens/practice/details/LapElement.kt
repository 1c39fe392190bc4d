/*
 * Holds one lap's row data. Index and nr are fixed, the text fields are mutable and default to
 * null, the best-lap flags default to false, and the section and attribute lists default to empty.
 */
package com.dornevik.speedhive.activities.screens.practice.details

data class LapElement(
    val index: Int,
    val nr: Int,
    var sessionDuration: String? = null,
    var lapTime: String? = null,
    var speedKmH: String? = null,
    var diffPrevLap: String? = null,
    var isOverallBest: Boolean = false,
    var isPersonalBest: Boolean = false,
    val sections: List<String> = listOf(),
    val dataAttributes: List<String> = listOf()
)
