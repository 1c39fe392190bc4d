package com.dornevik.speedhive.utils.extensions

import com.dornevik.speedhive.activities.screens.practice.details.SortInfo

/**
 * Told when the user picks another sort column or direction; SortInfo already holds the new one.
 */
interface OnSortListener {
    fun onSort(sortInfo: SortInfo)
}
