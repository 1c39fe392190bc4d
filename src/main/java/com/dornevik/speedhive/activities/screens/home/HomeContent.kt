/*
 * Pairs the home screen's two lists: my results and recently viewed events.
 */
package com.dornevik.speedhive.activities.screens.home

import com.dornevik.speedhive.activities.screens.allevents.ListElement

data class HomeContent(
    val myResults: List<ListElement>,
    val recentlyViewedEvents: List<ListElement>,
)
