/*
 * States the feed screen can show: Loading, Feed with its items, or None.
 */
package com.dornevik.speedhive.features.rss

sealed class RssScreenState {
    object Loading : RssScreenState()
    data class Feed(val list: List<MotorSportItem>) : RssScreenState()
    object None : RssScreenState()
}
