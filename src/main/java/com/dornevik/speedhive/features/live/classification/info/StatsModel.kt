/*
 * Holds the label and value text of one info row.
 */
package com.dornevik.speedhive.features.live.classification.info

data class StatsModel(val leftText: String, val rightText: String)
