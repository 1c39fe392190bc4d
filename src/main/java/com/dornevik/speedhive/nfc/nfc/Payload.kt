package com.dornevik.speedhive.nfc.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import java.nio.charset.Charset

/**
 * The texts of the NFC Text records (TNF well-known, type "T") in the message, in record order.
 * Other records are skipped; a null message gives an empty list.
 */
fun payload(message: NdefMessage?): List<String> {
    return message?.records.orEmpty()
        .filter { it.tnf == NdefRecord.TNF_WELL_KNOWN && it.type.contentEquals(NdefRecord.RTD_TEXT) }
        .mapNotNull { record ->
            val data = record.payload ?: return@mapNotNull null
            if (data.isEmpty()) return@mapNotNull null
            // Status byte: bit 7 set means UTF-16, the low 6 bits are the language code length.
            val status = data[0].toInt()
            val charset = if (status and 0x80 == 0) Charsets.UTF_8 else Charset.forName("UTF-16")
            val languageLength = status and 0x3F
            val textStart = 1 + languageLength
            if (textStart > data.size) return@mapNotNull null
            String(data, textStart, data.size - textStart, charset)
        }
}
