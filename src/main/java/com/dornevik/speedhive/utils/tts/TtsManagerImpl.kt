/*
 * Speaks short messages through a text-to-speech engine, tied to a foreground service and a saved
 * enable flag. setEnabled, init and autoDisable all lead to start or stop. start launches a
 * coroutine that sets the state to Active, starts the service and collects the latest queued text,
 * speaking each message under a mutex. stop cancels every running coroutine in the scope and then,
 * in a new job, may speak a closing phrase, stops the service, shuts down the engine, sets Stopped
 * and runs the stop callback. A start made while that stop job is still running waits for it to
 * finish.
 */
package com.dornevik.speedhive.utils.tts

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.dornevik.speedhive.dispatchers.Dialog
import com.dornevik.speedhive.dispatchers.DialogDispatcher
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.tts.TtsService
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class TtsManagerImpl(
    private val notificationManager: NotificationManager,
    private val dialogDispatcher: DialogDispatcher,
    dispatchers: DispatcherProvider,
    private val context: Context,
    private val prefs: Prefs,
    private val ttsEngineProvider: TtsEngineProvider = TtsEngineProviderImpl()
) : TtsManager {
    private var _onStopCallback: (() -> Unit)? = null
    private var audioFeedbackEnabled = false
    private var textToSpeech: TextToSpeech? = null
    private var startJob: Job? = null
    private var stopJob: Job? = null
    private val mutex = Mutex()
    private val excHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.e(exception, "exception caught with: \n $context")
            }
        }
    /**
     * SupervisorJob keeps one failed child from cancelling the whole scope, and excHandler logs
     * failures that nothing else catches.
     */
    private var scope = CoroutineScope(SupervisorJob() + dispatchers.main + excHandler)

    /**
     * A StateFlow keeps only the latest value. Setting the same string twice in a row does not
     * emit again, and texts set faster than they are spoken are merged so that only the last one
     * is heard.
     */
    private val _textToSpeak = MutableStateFlow<String?>(null)

    private val _ttsState = MutableStateFlow<TtsState>(TtsState.None)
    private val _ntfcParams = MutableStateFlow(NotificationParams.empty())

    override val ntfcParamsState = _ntfcParams.asStateFlow()
    override val ttsState: StateFlow<TtsState> = _ttsState.asStateFlow()
    override val ttsEnabled = prefs.ttsEnabled

    override fun init(notificationParams: NotificationParams, onStop: (() -> Unit)?) {
        // Stopping first means the start below runs only after the stop job has finished.
        if (_ttsState.value == TtsState.Active || _ttsState.value == TtsState.Paused) stop()

        _textToSpeak.value = null
        updateParams(notificationParams)
        _onStopCallback = onStop
        if (ttsEnabled.value) start()
    }

    override fun setEnabled(enabled: Boolean?, audioFeedbackEnabled: Boolean) {
        // A null enabled toggles the saved flag, so a saved true becomes false.
        val effectiveState: Boolean = if (enabled != null) enabled else !prefs.ttsEnabled.value
        if (effectiveState)
            // When notifications are off, enabling shows a dialog and returns before anything is
            // saved or started.
            if (!notificationManager.areNotificationsEnabled()) {
                dialogDispatcher.offerDialog(Dialog.TopLevel.NotificationsAreDisabled)
                return
            }

        this.audioFeedbackEnabled = audioFeedbackEnabled
        prefs.save("ttsEnabled", effectiveState)

        if (effectiveState) {
            start()
        } else {
            stop()
        }
    }

    // The engine is created lazily on first use; a creation failure marks TTS as failed.
    private suspend fun internalSpeak(text: String) {
        // Text that arrives while the state is Paused, Stopped or Failed is dropped, not queued.
        if (_ttsState.value != TtsState.Active) return

        // The mutex lets only one coroutine at a time create the engine or speak.
        mutex.withLock {
            if (textToSpeech == null) textToSpeech = try {
                ttsEngineProvider.createTts(context)
            } catch (t: Throwable) {
                Timber.e(t)
                _ttsState.value = TtsState.Failed
                // This returns from internalSpeak and leaves textToSpeech null, so the next call
                // tries to create the engine again.
                return
            }
            textToSpeech?.speakBlocking(text)
        }
    }

    override fun autoDisable(lifecycle: Lifecycle) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {

            override fun onDestroy(owner: LifecycleOwner) {
                setEnabled(false, false)
            }

        })
    }

    private fun start() {
        // A start job that is still running is kept unless the state is Failed, in which case it
        // is cancelled and launched again.
        if (startJob?.isActive == true && _ttsState.value != TtsState.Failed) return
        startJob?.cancel()
        // stopJob is captured before the launch, so the new job waits for the stop that was
        // already pending.
        val pendingStop = stopJob
        startJob = scope.launch {
            pendingStop?.join()
            _ttsState.value = TtsState.Active
            startService()
            // onStart emits the announcement before the queued text is collected. filterNotNull
            // then skips the null that init sets.
            _textToSpeak
                .onStart { if (audioFeedbackEnabled) emit("Spoken Lap Times On") }
                .filterNotNull()
                .onEach { text ->
                    try {
                        internalSpeak(text)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so that stop can end the collection. Other
                        // errors are only logged, so the flow keeps speaking later texts.
                        throw e
                    } catch (t: Throwable) {
                        Timber.e(t)
                    }
                }
                .catch { e -> Timber.e(e) }
                .launchIn(this)
        }
    }

    override fun speak(message: String, checkEnabled: Boolean) {
        // With checkEnabled false, the text is queued even when TTS is disabled, but internalSpeak
        // still needs the Active state.
        if (checkEnabled && !ttsEnabled.value) return
        _textToSpeak.value = message
    }

    override fun updateParams(params: NotificationParams) {
        _ntfcParams.value = params
    }

    private fun startService() = context.startForegroundService((Intent(context, TtsService::class.java)))

    override fun setPaused(paused: Boolean) {
        if (paused) {
            // Cuts off any speech in progress. The collector keeps running, but it drops text
            // until the state is Active again.
            textToSpeech?.stop()
            _ttsState.value = TtsState.Paused
        } else _ttsState.value = TtsState.Active
    }

    @SuppressLint("ImplicitSamInstance")
    private fun stop() {
        // This cancels the start job and its collector. The stop job is launched afterward, so it
        // is not cancelled. The state is still Active at this point, so the closing phrase can be
        // spoken.
        scope.coroutineContext.cancelChildren()
        stopJob = scope.launch {
            if (audioFeedbackEnabled) internalSpeak("Spoken Lap Times Off")
            context.stopService((Intent(context, TtsService::class.java)))
            textToSpeech?.shutdown()
            textToSpeech = null
            _ttsState.value = TtsState.Stopped
            // The callback set by init runs after the engine has been released.
            _onStopCallback?.invoke()
            Timber.i("tts manager stopped")
        }
    }
}
