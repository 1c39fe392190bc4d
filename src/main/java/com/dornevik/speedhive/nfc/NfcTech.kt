package com.dornevik.speedhive.nfc

import android.nfc.tech.Ndef

/**
 * NFC tag technologies the app handles, with the class name a Tag lists in its techList.
 */
enum class NfcTech(val canonicalName: String) {
    NDEF(Ndef::class.java.name),
}
