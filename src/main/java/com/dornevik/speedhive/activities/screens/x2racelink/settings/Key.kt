/*
 * Events a hex keyboard emits: a typed character, delete, or done.
 */
package com.dornevik.speedhive.activities.screens.x2racelink.settings

sealed interface Key {
    data class HexChar(val char: Char): Key
    data object Delete : Key
    data object Done : Key
}
