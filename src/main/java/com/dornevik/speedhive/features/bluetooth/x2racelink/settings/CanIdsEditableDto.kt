/*
 * Groups eight hex-editable fields into one settings object, each an EditableChecked carrying its
 * own on/off flag.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

data class CanIdsEditableDto(
    val status: EditableChecked,
    val version: EditableChecked,
    val location: EditableChecked,
    val time: EditableChecked,
    val locationExt: EditableChecked,
    val flag: EditableChecked,
    val flagConfirm: EditableChecked,
    val geoTrigger: EditableChecked,
) : EditableDto()
