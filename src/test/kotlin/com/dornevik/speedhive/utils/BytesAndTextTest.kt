/*
 * Checks the byte and text helpers against fixed inputs and their expected results. It covers hex
 * text in both directions and an MD5 digest compared without regard to case. It covers unsigned
 * reads from a little-endian buffer, setting and testing bits, and integers written as bytes in
 * little-endian order. It also runs a TEA round trip with a known vector, then checks edit
 * distance and the empty-text test.
 */
package com.dornevik.speedhive.utils

import com.dornevik.speedhive.utils.TEA.TEA
import com.dornevik.speedhive.utils.TEA.TEAValue
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils
import com.dornevik.speedhive.utils.bytes.ByteUtils
import com.dornevik.speedhive.utils.bytes.getMd5
import com.dornevik.speedhive.utils.bytes.hasFlag
import com.dornevik.speedhive.utils.bytes.setBit
import com.dornevik.speedhive.utils.nordicutils.toByteArray
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The byte and text helpers the device protocols and the firmware check rest on.
 */
class BytesAndTextTest {

    @Test
    fun hexTextAndBytesConvertBothWays() {
        val bytes = byteArrayOf(0x01, 0xAB.toByte(), 0x00, 0x7F)
        assertEquals("01AB007F", ByteUtils.byteArrayToHexString(bytes))
        // Parsing accepts lower-case hex and gives back the same four bytes, while the formatter
        // writes upper case.
        assertArrayEquals(bytes, ByteUtils.hexStringToByteArray("01ab007f"))
        // The firmware checks compare against the server's md5sum ignoring case.
        assertTrue("900150983cd24fb0d6963f7d28e17f72".equals("abc".toByteArray().getMd5(), ignoreCase = true))
    }

    @Test
    fun unsignedReadsAndBitsAndLittleEndianNumbers() {
        val buffer = ByteBuffer.wrap(byteArrayOf(0xFF.toByte(), 0x34, 0x12)).order(ByteOrder.LITTLE_ENDIAN)
        // Read unsigned, the byte 0xFF gives 255 as a Short rather than -1.
        assertEquals(255.toShort(), ByteBufferUtils.getUnsignedByte(buffer, 0))
        // The bytes 0x34 and 0x12 from index 1 of the little-endian buffer combine to 0x1234,
        // which is 4660.
        assertEquals(0x1234, ByteBufferUtils.getUnsignedShort(buffer, 1))

        // Setting bit 3 (value 8) on 0x02 gives 0x0A, and clearing it on 0x0F gives 0x07, so bit 0
        // is the lowest bit.
        assertEquals(0x0A.toByte(), 0x02.toByte().setBit(3, true))
        assertEquals(0x07.toByte(), 0x0F.toByte().setBit(3, false))
        // 0b0100 is one of the bits set in 0b0110, while 0b1001 shares no bit with it.
        assertTrue(0b0110.hasFlag(0b0100))
        assertFalse(0b0110.hasFlag(0b1001))

        // Little-endian output puts the low byte first: 0x1234 becomes 34 12, and 0x01020304
        // becomes 04 03 02 01.
        assertArrayEquals(byteArrayOf(0x34, 0x12), 0x1234.toUShort().toByteArray(ByteOrder.LITTLE_ENDIAN))
        assertArrayEquals(byteArrayOf(0x04, 0x03, 0x02, 0x01), 0x01020304.toByteArray(ByteOrder.LITTLE_ENDIAN))
    }

    @Test
    fun teaDecryptsWhatItEncrypts() {
        val key = intArrayOf(0x01234567, 0x89ABCDEF.toInt(), 0x0F1E2D3C, 0x4B5A6978)
        val plain = TEAValue(0x11223344, 0x55667788)
        val encrypted = TEA.encrypt(plain, key)
        // At least one of the two words must change, or the round trip below would also pass for a
        // function that returns its input.
        assertTrue(encrypted.v0 != plain.v0 || encrypted.v1 != plain.v1)
        val decrypted = TEA.decrypt(encrypted, key)
        assertEquals(plain.v0, decrypted.v0)
        assertEquals(plain.v1, decrypted.v1)
        // The published all-zero vector of the algorithm.
        val zero = TEA.encrypt(TEAValue(0, 0), IntArray(4))
        assertEquals(0x41EA3A0A, zero.v0)
        assertEquals(0x94BAA940.toInt(), zero.v1)
    }

    @Test
    fun editDistanceAndEmptyText() {
        // kitten to sitting takes two substitutions and one insertion; from empty text, the
        // distance is the length of the other text.
        assertEquals(3, Levenshtein.distance("kitten", "sitting"))
        assertEquals(0, Levenshtein.distance("dornevik", "dornevik"))
        assertEquals(4, Levenshtein.distance("", "abcd"))
        assertTrue(StringUtils.isEmpty(null))
        assertTrue(StringUtils.isEmpty(""))
        // A single space counts as not empty, so isEmpty does not trim its input.
        assertFalse(StringUtils.isEmpty(" "))
    }
}
