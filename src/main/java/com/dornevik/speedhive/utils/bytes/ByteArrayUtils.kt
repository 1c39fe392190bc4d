/*
 * Hex helpers for byte data: an MD5 digest rendered through ByteUtils, parsing of two-character
 * hex, and a byte-reversed, colon-separated hex format with a parser that turns it back into
 * bytes.
 */
package com.dornevik.speedhive.utils.bytes

import java.security.MessageDigest

fun ByteArray.getMd5(): String {
    val md5 = MessageDigest.getInstance("MD5")
    val digest = md5.digest(this)
    return ByteUtils.byteArrayToHexString(digest)
}

/**
 * For example, "ff" parses to 255 and narrows to the byte -1. Any other length, or a character
 * that is not hex, throws IllegalArgumentException.
 */
fun String.hexToByte(): Byte {
    if (length != 2) throw IllegalArgumentException("Hex string must have exactly 2 characters")

    for (char in this) { // Check for valid hexadecimal characters
        if (!char.isDigit() && char.lowercaseChar() !in setOf(
                'a',
                'b',
                'c',
                'd',
                'e',
                'f'
            )
        ) {
            throw IllegalArgumentException("Invalid hex character")
        }
    }

    return toInt(16).toByte()
}


/**
 * The bytes [0x01, 0xAB] become "AB:01", and a null receiver yields null.
 */
fun ByteArray?.toHexStringReversed(delimiter: Int = Int.MAX_VALUE): String? {

    val format = HexFormat {
        upperCase = true
        bytes {
            byteSeparator = ":"
            bytesPerGroup = delimiter
            groupSeparator = " | "
        }

        number {
            removeLeadingZeros = false
        }
    }

    return this?.reversedArray()?.toHexString(format = format)
}

fun String.reversedHexToByteArray(): ByteArray {
    return split(":").reversed().map { it.hexToByte() }.toByteArray()
}
