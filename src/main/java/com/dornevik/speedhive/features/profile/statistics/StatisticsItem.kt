/*
 * Holds one titled statistic row with optional left and right values.
 */
package com.dornevik.speedhive.features.profile.statistics

data class StatisticsItem(val title: String, val left: String?, val right: String?)
