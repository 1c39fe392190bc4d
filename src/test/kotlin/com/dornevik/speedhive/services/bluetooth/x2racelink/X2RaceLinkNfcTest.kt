package com.dornevik.speedhive.services.bluetooth.x2racelink

import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import com.dornevik.speedhive.nfc.Mode
import com.dornevik.speedhive.nfc.NfcHandlerImpl
import com.dornevik.speedhive.nfc.createNdefMessage
import com.dornevik.speedhive.nfc.nfc.payload
import com.dornevik.speedhive.services.bluetooth.x2racelink.FakeNdefRadio.Companion.written
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * X2 RaceLink onboarding over NFC: the app reads the RaceLink's id from the tag and writes
 * "bluetooth=on" to it in the same tap (NfcHandlerImpl.readWrite, as the onboarding screen calls
 * it). The tag's radio side is a stand-in (FakeTagRadio, FakeNdefRadio in stubs/robolectric); the app's NDEF code runs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, shadows = [FakeTagRadio::class, FakeNdefRadio::class])
class X2RaceLinkNfcTest {

    /** A tag intent of an NDEF tag (TagTechnology.NDEF = 6) that holds the given message. */
    private fun tagIntent(message: NdefMessage): Intent {
        val extras = Bundle().apply {
            putParcelable(Ndef.EXTRA_NDEF_MSG, message)
            putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 512)
            putInt(Ndef.EXTRA_NDEF_CARDSTATE, Ndef.NDEF_MODE_READ_WRITE)
            putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2)
        }
        val tag = Tag::class.java
            .getMethod("createMockTag", ByteArray::class.java, IntArray::class.java, Array<Bundle>::class.java, Long::class.javaPrimitiveType)
            .invoke(null, byteArrayOf(1, 2, 3, 4), intArrayOf(6), arrayOf(extras), 0L) as Tag
        return Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag)
    }

    @Test
    fun theIdIsReadAndBluetoothSwitchedOnInOneTap() = runBlocking {
        written.clear()
        val nfc = NfcHandlerImpl(ApplicationProvider.getApplicationContext())

        val read = async { nfc.readWrite("bluetooth=on") }
        withTimeout(5_000) { nfc.currentMode.first { it == Mode.ReadThenWrite } }
        nfc.accept(tagIntent(createNdefMessage("id=4242")!!))

        assertEquals(listOf("id=4242"), withTimeout(5_000) { read.await() })
        assertEquals(listOf("bluetooth=on"), payload(written.single()))
        assertEquals(Mode.Idle, nfc.currentMode.value)
    }

    @Test
    fun aTagTappedWhileIdleIsNeitherReadNorWritten() {
        written.clear()
        val nfc = NfcHandlerImpl(ApplicationProvider.getApplicationContext())
        nfc.accept(tagIntent(createNdefMessage("id=4242")!!))
        assertTrue(written.isEmpty())
        assertEquals(Mode.Idle, nfc.currentMode.value)
    }
}
