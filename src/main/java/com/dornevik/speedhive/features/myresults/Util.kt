/*
 * Holds the shared page size and a helper that turns a flat list into yearly sections.
 */
package com.dornevik.speedhive.features.myresults

import com.dornevik.speedhive.activities.screens.allevents.ListElement

const val ITEMS_PER_PAGE_50 = 50

fun List<ListElement>.groupByYear(): List<ListElement> {
    val result = mutableListOf<ListElement>()
    val events = filterIsInstance<ListElement.EventUiModel>()
    val groupedEvents = events.groupBy { it.year }

    // groupBy keeps years in first-seen order, so events from 2023, 2022, 2023 give the 2023
    // header with both 2023 events, then 2022. Elements that are not EventUiModel are dropped.
    groupedEvents.forEach { (key, value) ->
        result.add(ListElement.SectionHeader(key.toString()))
        result.addAll(value)
    }
    return result
}
