/*
 * DTO holding a mutable integer bit field of settings, which is read and changed one Flag mask at
 * a time and printed with one line per Flag entry.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.utils.bytes.hasFlag

class SettingsFlags(bs: ByteArray, var flags: Int) : X2RacelinkDto(bs) {

    fun isFlagEnabled(flag: Flag) = flags.hasFlag(flag.mask)

    fun setFlag(flag: Flag, value: Boolean) {
        // OR sets only the mask bits and AND with the inverted mask clears only them, so other
        // bits stay as they are: for example, clearing mask 0b0100 from 0b0101 gives 0b0001.
        flags = if (value) flags or flag.mask else flags and flag.mask.inv()
    }

    override fun toString(): String {
        val sb = StringBuilder().apply {
            append("Flags: ")
            // The first entry shares its line with the prefix, and every entry, including the
            // last, ends with a newline.
            Flag.entries.forEach {
                append("${it.name}: ${isFlagEnabled(it)}")
                append("\n")
            }
        }
        return sb.toString()
    }
}
