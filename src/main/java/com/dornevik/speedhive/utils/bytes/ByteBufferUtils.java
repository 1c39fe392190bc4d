package com.dornevik.speedhive.utils.bytes;

/**
 * The unsigned ByteBuffer reads and writes under the utils.bytes package; the methods are those of
 * utils.ByteBufferUtils.
 */
public final class ByteBufferUtils extends com.dornevik.speedhive.utils.ByteBufferUtils {

    private ByteBufferUtils() {
    }
}
