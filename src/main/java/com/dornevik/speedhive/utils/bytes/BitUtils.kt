package com.dornevik.speedhive.utils.bytes

/**
 * Sets or clears the bit at a position in a byte (0 = least significant bit).
 *
 * @param position in the byte to set (0..7)
 * @param on       true for setting bit on else bit off
 */
fun Byte.setBit(position: Int, on: Boolean): Byte {
    if (position < 0 || position >= 8) {
        throw IllegalArgumentException("Bit position must be between 0 and 7 inclusive")
    }

    // Position 3 gives the mask 0b00001000. Clearing uses the inverted mask, so
    // 0x0F.setBit(3, false) returns 0x07.
    val pos = 1 shl position
    return (if (on) toInt() or pos else toInt() and pos.inv()).toByte()
}

/**
 * True if any bit of flag is set, so a multi-bit flag also matches on a partial overlap.
 */
fun Int.hasFlag(flag: Int) = (this and flag) != 0
