/*
 * Bit tests and shifts for Byte, UByte, Short, UShort, Int and UInt. Mask and index arguments are
 * Ints truncated to the receiver's width, so higher bits are dropped; for example, hasBitSet(8) on
 * a Byte always returns false.
 */
package com.dornevik.speedhive.utils.nordicutils

import kotlin.experimental.and
import kotlin.experimental.xor

/**
 * True when every bit in the low 8 bits of mask is set; for example, 0x0F with mask 0x05 gives
 * 0x05 == 0x05, which is true.
 */
fun Byte.hasAllBitsSet(mask: Int) = mask.toByte().let { m -> this and m == m }

fun UByte.hasAllBitsSet(mask: Int) = toByte().hasAllBitsSet(mask)

fun Byte.hasAllBitsCleared(mask: Int) = (this and mask.toByte()) == 0.toByte()

fun UByte.hasAllBitsCleared(mask: Int) = toByte().hasAllBitsCleared(mask)

fun Byte.hasBitSet(index: Int) = (this and (1 shl index).toByte()) != 0.toByte()

fun UByte.hasBitSet(index: Int) = toByte().hasBitSet(index)

fun Byte.hasBitCleared(index: Int) = (this and (1 shl index).toByte()) == 0.toByte()

fun Byte.shl(bitCount: Int) = this.toInt().shl(bitCount).toByte()

/**
 * Sign-extends before shifting, so 0x80.toByte() shr 4 gives 0xF8.
 */
fun Byte.shr(bitCount: Int) = this.toInt().shr(bitCount).toByte()

fun UByte.hasBitCleared(index: Int) = toByte().hasBitCleared(index)

fun Int.hasBitCleared(index: Int) = (this and (1 shl index)) == 0

fun Int.hasBitSet(index: Int) = this and (1 shl index) != 0

fun UInt.hasBitSet(index: Int) = this and (1 shl index).toUInt() != 0.toUInt()

fun UInt.hasBitCleared(index: Int) = this and (1 shl index).toUInt() == 0.toUInt()

fun Short.hasBitSet(index: Int) = (this and (1 shl index).toShort()) != 0.toShort()

fun UShort.hasBitSet(index: Int) = this and (1 shl index).toUShort() != 0.toUShort()

fun Short.hasBitCleared(index: Int) = (this and (1 shl index).toShort()) == 0.toShort()

fun UShort.hasBitCleared(index: Int) = this and (1 shl index).toUShort() == 0.toUShort()

fun Short.shl(bitCount: Int) = toInt().shl(bitCount).toShort()

fun Short.shr(bitCount: Int) = toInt().ushr(bitCount).toShort()

fun UShort.shl(bitCount: Int) = toInt().shl(bitCount).toUShort()

fun UShort.shr(bitCount: Int) = toInt().ushr(bitCount).toUShort()

/**
 * Masks to 0xff first so zeros shift in; 0x80.toByte() ushr 4 gives 0x08.
 */
fun Byte.ushr(bitCount: Int) = (toInt().and(0xff).ushr(bitCount)).toByte()

fun UByte.shl(bitCount: Int) = toUInt().shl(bitCount).toUByte()

fun UByte.shr(bitCount: Int) = toUInt().shr(bitCount).toUByte()

fun Short.ushr(bitCount: Int) = (toInt().and(0xffff).ushr(bitCount)).toShort()

/**
 * Repeats other cyclically, so the result has this array's size; a 4-byte array xor a 2-byte key
 * uses key[0], key[1], key[0], key[1]. A non-empty receiver with an empty other throws
 * ArithmeticException.
 */
infix fun ByteArray.xor(other: ByteArray) = ByteArray(size) { i -> this[i] xor other[i % other.size] }
