/*
 * Gets the NFC tag from an intent, checks that it supports NDEF, opens a connection and runs the
 * caller's block on it, returning the outcome as a Result.
 */
package com.dornevik.speedhive.nfc.nfc

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Build
import com.dornevik.speedhive.nfc.NfcTech
import timber.log.Timber

class NdefNfcTagConnector {
    private fun getTagFromIntent(intent: Intent): Tag? {
        // Android 13 and above use the typed getParcelableExtra overload.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG, Tag::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        }
    }
    fun connect(
        intent: Intent?,
        block: Ndef.() -> Unit
    ) = runCatching {
        // A null intent or a missing tag throws here, and runCatching turns that into a failed
        // Result.
        val tag = requireNotNull(getTagFromIntent(requireNotNull(intent)))

        // The tag's tech list must include the NDEF entry.
        require(NfcTech.NDEF.canonicalName in tag.techList.toList())

        val tagConnection = Ndef.get(tag).apply {
            connect()
            Timber.d("tag isWritable = $isWritable isConnected = $isConnected")
        }
        // The connection is closed after the block, even if the block throws.
        tagConnection.use { block(it) }
    }
}
