/*
 * Tracks whether the device can use NFC and runs one-shot NDEF tag reads and writes through
 * foreground dispatch. An activity registers this handler as its new-intent listener. Callers then
 * pick a mode through writeString, readPayload or readWrite and suspend on the mode or payload
 * state flows. A tag-discovered intent reaches accept, which passes it to processNfcTech; that
 * method acts on the current mode through an NdefNfcTagConnector and sets the mode back to Idle.
 * Connector failures are stored in errorFlow, not thrown.
 */
package com.dornevik.speedhive.nfc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.tech.Ndef
import androidx.activity.ComponentActivity
import androidx.core.util.Consumer
import com.dornevik.speedhive.nfc.nfc.NdefNfcTagConnector
import com.dornevik.speedhive.nfc.nfc.payload
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import timber.log.Timber

class NfcHandlerImpl(context: Context) : NfcHandler, Consumer<Intent> {
    private val nfcManager: NfcManager = context.getSystemService(Context.NFC_SERVICE) as NfcManager
    private val _nfcStatus = MutableStateFlow(NfcState.INIT)
    private val _readPayloadFlow = MutableStateFlow<List<String>>(emptyList())
    private val _modeFlow = MutableStateFlow(Mode.Idle)
    private val _errorFlow = MutableStateFlow<Throwable?>(null)
    /**
     * Set before a write mode starts and cleared after each write attempt or reset; while null,
     * the write block writes nothing.
     */
    private var pendingPayload: String? = null
    private val ndefNfcTagConnector = NdefNfcTagConnector()

    override val errorFlow: StateFlow<Throwable?> = _errorFlow.asStateFlow()

    override val currentMode: StateFlow<Mode> = _modeFlow.asStateFlow()

    /**
     * Returns the device's support status for NFC
     */
    override val supportStatus: StateFlow<NfcState> = _nfcStatus.asStateFlow()

    /**
     * A missing adapter gives NOT_SUPPORTED; otherwise the enabled flag decides. For example, a
     * device whose NFC is switched off in settings gives SUPPORTED_DISABLED.
     */
    override fun checkNfcSupport() {
        val adapter = nfcManager.defaultAdapter
        if (adapter != null) {
            if (adapter.isEnabled) {
                _nfcStatus.value = NfcState.SUPPORTED_ENABLED
            } else {
                // has Nfc but is disabled for Nfc
                _nfcStatus.value = NfcState.SUPPORTED_DISABLED
            }
        } else {
            //doesn't have Nfc
            _nfcStatus.value = NfcState.NOT_SUPPORTED
        }
    }

    /**
     * Polls once a second until the scope is cancelled, so supportStatus follows the user turning
     * NFC on or off. Each call launches its own loop, so calling it twice polls twice.
     */
    override fun runPeriodicCheckInScope(scope: CoroutineScope) {
        scope.launch {
            while (isActive) {
                checkNfcSupport()
                delay(1000L)
            }
        }
    }

    /**
     * Runs after the earlier property initializers, so supportStatus holds a real state from
     * construction rather than INIT.
     */
    init {
        checkNfcSupport()
    }

    override fun accept(intent: Intent) {
        Timber.d("got new intent $intent")
        // Only ACTION_TECH_DISCOVERED is handled, which is the one action registered in
        // enableNFCInForeground.
        when (intent.action) {
            NfcAdapter.ACTION_TECH_DISCOVERED -> {
                processNfcTech(intent)
            }

            else -> {
                Timber.d("unknown action: ${intent.action}")
            }
        }
    }

    private fun processNfcTech(intent: Intent) {
        // The mode is read when the tag arrives. In Idle, the intent is ignored.
        when (_modeFlow.value) {
            Mode.Write -> {
                Timber.d("writing to NFC")
                val error =
                    ndefNfcTagConnector.connect(intent) {
                        pendingPayload?.let {
                            createNdefMessage(it)?.let { message -> writeNdefMessage(message) }
                        }
                    }.exceptionOrNull()
                // Whether or not the write failed, the payload is cleared and the mode goes back
                // to Idle, which releases the caller suspended in writeString.
                if (error != null) {
                    Timber.w("failed to write")
                    _errorFlow.value = error
                }
                pendingPayload = null
                _modeFlow.value = Mode.Idle
            }

            Mode.Read -> {
                Timber.d("reading NFC")
                // The block stores the list built by payload from the tag's cached NDEF message. A
                // waiting readPayload resumes only once that list is non-empty.
                val error =
                    ndefNfcTagConnector.connect(intent) {
                        // handle read here
                        _readPayloadFlow.value = payload(cachedNdefMessage)
                    }.exceptionOrNull()
                if (error != null) {
                    Timber.w("failed to read")
                    _errorFlow.value = error
                }
                _modeFlow.value = Mode.Idle
            }

            Mode.ReadThenWrite -> {
                Timber.d("read and write NFC")

                // Uses a fresh connector rather than the shared one. It reads before writing, so
                // the read flow holds the tag's contents from before the overwrite.
                val error =
                    NdefNfcTagConnector().connect(intent) {
                        // read the tag first
                        _readPayloadFlow.value = payload(cachedNdefMessage)
                        // write to NFC tag
                        pendingPayload?.let {
                            createNdefMessage(it)?.let { message -> writeNdefMessage(message) }
                        }
                    }.exceptionOrNull()
                if (error != null) {
                    Timber.w("failed to read and write")
                    _errorFlow.value = error
                }
                pendingPayload = null
                _modeFlow.value = Mode.Idle
            }

            Mode.Idle -> {
                //no-op
                Timber.d("current mode is: idling...")
            }
        }
    }

    /**
     * Prepares writing [payload] to the next discovered tag and suspends until the handler
     * is idle again.
     *
     * @param payload the string to write
     */
    override suspend fun writeString(payload: String) {
        Timber.d("prepare to write $payload")
        _modeFlow.value = Mode.Write
        pendingPayload = payload
        // The mode was just set to Write, so this suspends until the next tag is handled or reset
        // runs.
        _modeFlow.filter { it == Mode.Idle }.first()
    }

    /**
     * Enables NFC scanning in a foreground activity, and listens to new intents if we are able
     * to receive NFC tag intents.
     * @param activity the activity initiating NFC scan
     */
    override fun enableNFCInForeground(activity: ComponentActivity) {
        Timber.d("enabling NFC in foreground")
        // Lets accept receive tag intents that arrive as new intents for this activity.
        activity.addOnNewIntentListener(this)
        // SINGLE_TOP delivers the tag to the running activity instance as a new intent.
        // FLAG_MUTABLE lets the system add the tag extras to the intent.
        val pendingIntent =
            PendingIntent.getActivity(
                activity,
                0,
                Intent(activity, activity::class.java).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP),
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
            )

        val intentFilter = arrayOf(IntentFilter(NfcAdapter.ACTION_TECH_DISCOVERED))
        // Restricts dispatch to tags that expose the Ndef technology.
        val techList = arrayOf(arrayOf(Ndef::class.java.name))
        // start foreground NFC listener
        nfcManager.defaultAdapter?.enableForegroundDispatch(
            activity,
            pendingIntent,
            intentFilter,
            techList,
        )
    }

    /**
     * Disables NFC scanning
     */
    override fun disableNFCInForeground(activity: ComponentActivity) {
        Timber.d("disabling NFC")
        // When the mode is already Idle, the listener and dispatch are left registered and no
        // state is reset.
        if (_modeFlow.value == Mode.Idle) {
            Timber.d("already idling...")
            return
        }
        activity.removeOnNewIntentListener(this)
        nfcManager.defaultAdapter?.disableForegroundDispatch(activity)
        // Setting Idle here also releases a caller suspended in writeString.
        reset()
    }

    /**
     * Sets up NFC reader from an activity, method should be called first prior to reading anything
     * NFC, otherwise any nfc read will not be run.
     */
    override suspend fun readPayload(): List<String> =
        coroutineScope {
            Timber.d("preparing to read")
            _modeFlow.value = Mode.Read
            // Clearing first stops the filter from returning a list left over from an earlier
            // read.
            _readPayloadFlow.value = emptyList()
            // wait for payload to be read
            return@coroutineScope _readPayloadFlow.filter { it.isNotEmpty() }.take(1).first()
        }

    /**
     * Reads and then writes.
     */
    override suspend fun readWrite(payload: String): List<String> =
        coroutineScope {
            Timber.d("read and write")
            // The payload and the cleared list are set before the mode switches, so a tag handled
            // right after the switch sees both.
            pendingPayload = payload
            _readPayloadFlow.value = emptyList()

            _modeFlow.value = Mode.ReadThenWrite
            // wait for payload to be read
            return@coroutineScope _readPayloadFlow.filter { it.isNotEmpty() }.take(1).first()
        }

    private fun reset() {
        _errorFlow.value = null
        _readPayloadFlow.value = emptyList()
        pendingPayload = null
        _modeFlow.value = Mode.Idle
    }
}
