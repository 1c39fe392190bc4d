/*
 * Base of the settings objects here, with a mutable changed flag that starts false.
 */
package com.dornevik.speedhive.features.bluetooth.x2racelink.settings

open class EditableDto(var changed: Boolean = false)
