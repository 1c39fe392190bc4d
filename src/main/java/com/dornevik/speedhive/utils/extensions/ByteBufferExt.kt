/*
 * Reads the byte at index as an unsigned value widened to Int.
 */
package com.dornevik.speedhive.utils.extensions

import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import java.nio.ByteBuffer

fun ByteBuffer.getUByte(index: Int = 0): Int = ByteBufferUtils.getUnsignedByte(this, index).toInt()
