/*
 * Groups eight EditableChecked values, canId0 to canId7, into one EditableDto that is deprecated
 * with an empty message, so any use draws a compiler warning.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

@Deprecated("")
data class CanDeduplicateEditableDto(
    val canId0: EditableChecked,
    val canId1: EditableChecked,
    val canId2: EditableChecked,
    val canId3: EditableChecked,
    val canId4: EditableChecked,
    val canId5: EditableChecked,
    val canId6: EditableChecked,
    val canId7: EditableChecked,
): EditableDto()
