package com.dornevik.speedhive.utils;

public final class BitUtilsKt {
    /**
     * Sets or clears the bit at a position in a byte (0 = least significant bit).
     *
     * @param position in the byte to set (0..7)
     * @param on       true for setting bit on else bit off
     */
    public static final byte setBit(byte bits, int position, boolean on) {
        if (position < 0 || position >= 8) {
            throw new IllegalArgumentException("Bit position must be between 0 and 7 inclusive");
        }

        // Position 3 gives the mask 0b00001000. Clearing uses ~mask, so setBit(0x0F, 3, false)
        // returns 0x07.
        byte pos = (byte) (1 << position);
        return (byte) (on ? bits | pos : bits & ~pos);
    }

    public static final boolean hasFlag(int flags, int flag)
    {
        // This is true if any bit of flag is set, so a multi-bit flag also matches on a partial
        // overlap.
        return (flags & flag) != 0;
    }
}
