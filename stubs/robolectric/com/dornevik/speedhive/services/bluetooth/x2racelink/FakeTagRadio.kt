// Stands in for an NFC tag's radio (the tag connection and NDEF writes of Android's NFC service),
// as Robolectric shadows; a run puts them in place with @Config(shadows = [FakeTagRadio::class, FakeNdefRadio::class]).
package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.nfc.NdefMessage
import android.nfc.tech.Ndef
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Stand-in for the tag connection of the NFC service. */
@Implements(className = "android.nfc.tech.BasicTagTechnology", isInAndroidSdk = false)
open class FakeTagRadio {
    @Implementation
    fun connect() = Unit

    @Implementation
    fun close() = Unit

    @Implementation
    fun isConnected() = true
}

/** Stand-in for writes to the tag: records the messages written. */
@Implements(Ndef::class)
class FakeNdefRadio : FakeTagRadio() {
    @Implementation
    fun isWritable() = true

    @Implementation
    fun writeNdefMessage(message: NdefMessage) {
        written += message
    }

    companion object {
        val written = CopyOnWriteArrayList<NdefMessage>()
    }
}
