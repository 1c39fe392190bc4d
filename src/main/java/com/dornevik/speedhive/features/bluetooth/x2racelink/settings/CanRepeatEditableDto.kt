/*
 * Holds four EditableStepper fields, each pairing a hex value with a steppable interval.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

data class CanRepeatEditableDto(
    val canId0: EditableStepper,
    val canId1: EditableStepper,
    val canId2: EditableStepper,
    val canId3: EditableStepper,
) : EditableDto()
