/*
 * Reads and writes unsigned values in a ByteBuffer by masking into a wider type: byte to short,
 * short to int, int to long, so byte 0xFF reads as 255, not -1. Writes keep only the low 8, 16 or
 * 32 bits, so putUnsignedByte(buf, 300) stores 44. Overloads without an offset use and advance the
 * buffer position; those with an offset leave it unchanged. Byte order is the buffer's own.
 */
package com.dornevik.speedhive.utils;

import java.nio.ByteBuffer;

public class ByteBufferUtils {
    public static short getUnsignedByte(ByteBuffer buffer) {
        return (short) (buffer.get() & 0xff);
    }

    public static void putUnsignedByte(ByteBuffer buffer, int data) {
        buffer.put((byte)(data & 0xff));
    }

    public static short getUnsignedByte(ByteBuffer buffer, int offset) {
        return (short) (buffer.get(offset) & 0xff);
    }

    public static void putUnsignedByte(ByteBuffer buffer, int offset, int data) {
        buffer.put(offset, (byte)(data & 0xff));
    }

    public static int getUnsignedShort(ByteBuffer buffer) {
        return buffer.getShort() & 0xffff;
    }

    public static void putUnsignedShort(ByteBuffer buffer, int data) {
        buffer.putShort((short) (data & 0xffff));
    }

    public static int getUnsignedShort(ByteBuffer buffer, int offset) {
        return buffer.getShort(offset) & 0xffff;
    }

    public static void putUnsignedShort(ByteBuffer buffer, int offset, int data) {
        buffer.putShort(offset, (short) (data & 0xffff));
    }

    public static long getUnsignedInt(ByteBuffer buffer) {
        return buffer.getInt() & 0xffffffffL;
    }

    public static void putUnsignedInt(ByteBuffer buffer, long data) {
        buffer.putInt((int)(data & 0xffffffffL));
    }

    public static long getUnsignedInt(ByteBuffer buffer, int offset) {
        return buffer.getInt(offset) & 0xffffffffL;
    }

    public static void putUnsignedInt(ByteBuffer buffer, int offset, long data) {
        buffer.putInt(offset, (int)(data & 0xffffffffL));
    }
}
