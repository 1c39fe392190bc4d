/*
 * Wraps a string in a one-record NDEF message as a text record whose payload is a status byte, the
 * language code and the encoded text.
 */
package com.dornevik.speedhive.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import java.nio.charset.Charset
import java.util.Locale
import kotlin.text.Charsets

fun createNdefMessage(
    text: String?,
    localeLanguage: Locale = Locale.ENGLISH,
    utfEncoding: Charset = Charsets.UTF_8,
    tnf: Short = NdefRecord.TNF_WELL_KNOWN,
    typeRecord: ByteArray = NdefRecord.RTD_TEXT,
): NdefMessage? {
    // Null text produces no message rather than an empty record.
    if (text == null) return null
    val langBytes = localeLanguage.language.toByteArray(Charsets.US_ASCII)
    val textBytes = text.toByteArray(utfEncoding)
    // Bit 7 of the status byte marks any charset other than UTF-8, and the low bits hold the
    // language code length.
    val utfBit = if (utfEncoding == Charsets.UTF_8) 0 else 0x80
    // English with UTF-8 gives "en", so 2 bytes and status 0x02.
    val status = (utfBit + langBytes.size).toChar()
    val data = ByteArray(1 + langBytes.size + textBytes.size)
    data[0] = status.code.toByte()
    System.arraycopy(langBytes, 0, data, 1, langBytes.size)
    System.arraycopy(textBytes, 0, data, 1 + langBytes.size, textBytes.size)

    return NdefMessage(
        NdefRecord(tnf, typeRecord, ByteArray(0), data)
    )
}
