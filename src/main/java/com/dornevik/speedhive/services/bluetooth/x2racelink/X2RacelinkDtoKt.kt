/*
 * Formats a byte array as debug text. Each byte is shown as a decimal value and as 8-bit binary in
 * array order, then all bytes follow as hex in reversed order.
 */
@file:JvmName("X2RacelinkDtoKt")

package com.dornevik.speedhive.services.bluetooth.x2racelink

@OptIn(ExperimentalStdlibApi::class)
fun ByteArray.toText() : String {
    val byteArray = this
    val text = byteArray.joinToString(" | ") {
        "(${it.toInt()}) ${byteToBinaryString(it)}"
    }
    val hexMsb = byteArray.reversedArray().joinToString(" ") {
        "0x${it.toUByte().toHexString()}"
    }
    return "LSB : $text\nMSB hex: $hexMsb"
}

private fun byteToBinaryString(b:Byte): String {
    val sb = StringBuilder(8)
    for (i in 7 downTo 0) {
        // This reads bit i from high to low, so 5 gives "00000101".
        sb.append(if ((b.toInt() shr i) and 1 == 0) '0' else '1')
    }
    return sb.toString()
}
