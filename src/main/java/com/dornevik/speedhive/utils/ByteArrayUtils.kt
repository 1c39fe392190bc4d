/*
 * Extension helpers for hashing byte arrays and for converting between byte arrays and
 * colon-separated hex text in reversed byte order. toHexStringReversed and reversedHexToByteArray
 * are meant as a pair, and the parser relies on hexToByte to validate each piece.
 */
package com.dornevik.speedhive.utils

import com.dornevik.speedhive.utils.bytes.ByteUtils
import java.security.MessageDigest
import kotlin.text.HexFormat
import kotlin.text.toHexString

/**
 * Hashes the whole array with MD5, then turns the digest into a string through ByteUtils.
 */
fun ByteArray.getMd5() = ByteUtils.byteArrayToHexString(
    MessageDigest.getInstance("MD5").digest(this)
)

/**
 * Parses exactly one byte from two hex characters. Either case is accepted, and values above 7F
 * wrap to negative, so "ff" gives 255 and then -1.
 */
fun String.hexToByte(): Byte {

    if (length != 2) {
        throw IllegalArgumentException("Hex string must have exactly 2 characters")
    }

    // forEach only validates. Inside run, toInt resolves to the receiver string, so the whole
    // two-character text is parsed.
    return this.forEach { char ->
        if (!char.isDigit() && char.lowercaseChar() !in setOf('a', 'b', 'c', 'd', 'e', 'f')) {
            throw IllegalArgumentException("Invalid hex character")
        }
    }.run {
        toInt(16).toByte()
    }
}

/**
 * Formats the bytes last-to-first in uppercase, for example [0x01, 0xAB] becomes "AB:01". Every
 * bytesPerGroup bytes, " | " is inserted, and a null array yields null.
 */
fun ByteArray?.toHexStringReversed(bytesPerGroup: Int = Int.MAX_VALUE) =
    this?.reversed()
        ?.toByteArray()
        ?.toHexString(HexFormat {
            upperCase = true
            bytes {
                byteSeparator = ":"
                this.bytesPerGroup = bytesPerGroup
                groupSeparator = " | "
            }
            number {
                removeLeadingZeros = false
            }
        })

/**
 * Undoes ungrouped toHexStringReversed output, for example "AB:01" becomes [0x01, 0xAB]. A piece
 * that is not exactly two hex characters throws, and that includes " | " group separators.
 */
fun String.reversedHexToByteArray() = this
    .split(":")
    .reversed()
    .map(String::hexToByte)
    .toByteArray()
