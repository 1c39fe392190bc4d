/*
 * Reads the byte at an index as an unsigned value through ByteBufferUtils.
 */
package com.dornevik.speedhive.utils

import java.nio.ByteBuffer

fun ByteBuffer.getUByte(position: Int = 0): Short = ByteBufferUtils.getUnsignedByte(this, position)
