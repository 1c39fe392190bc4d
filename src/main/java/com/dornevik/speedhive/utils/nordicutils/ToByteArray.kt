package com.dornevik.speedhive.utils.nordicutils

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Number to bytes: one byte for Byte/UByte, two for Short/UShort, four for Int/UInt, in the given
 * byte order (big-endian unless told otherwise).
 */
fun Byte.toByteArray() = byteArrayOf(this)

fun UByte.toByteArray() = byteArrayOf(toByte())

fun Short.toByteArray(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray =
    ByteBuffer.allocate(Short.SIZE_BYTES).order(order).putShort(this).array()

fun UShort.toByteArray(order: ByteOrder = ByteOrder.BIG_ENDIAN) = toShort().toByteArray(order)

fun Int.toByteArray(order: ByteOrder = ByteOrder.BIG_ENDIAN): ByteArray =
    ByteBuffer.allocate(Int.SIZE_BYTES).order(order).putInt(this).array()

fun UInt.toByteArray(order: ByteOrder = ByteOrder.BIG_ENDIAN) = toInt().toByteArray(order)
