/*
 * A closed set of keys naming which table column rows are sorted by, so a when over it can be
 * exhaustive.
 */
package com.dornevik.speedhive.utils.extensions

sealed interface SortColumn {
    data object Position : SortColumn
    /**
     * Equality compares both fields, so the same section index with speed and without counts as
     * two columns.
     */
    data class Section(val index: Int, val isSpeed: Boolean) : SortColumn
    data object Diff : SortColumn
    data object DiffToP1 : SortColumn
    data object Lap : SortColumn
    data object TotalTime : SortColumn
    data object LapTime : SortColumn
    data object Name : SortColumn
    data object Points : SortColumn
    data object BestTime : SortColumn
    data object GapFront : SortColumn
    data object Speed : SortColumn
}
