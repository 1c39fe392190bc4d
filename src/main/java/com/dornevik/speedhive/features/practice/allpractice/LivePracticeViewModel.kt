/*
 * Drives a live practice screen for one activity. doWork fetches the activity and its non-empty
 * sessions in parallel and shows the last session. It then starts a polling flow that re-fetches
 * sessions at the remote-config refresh rate. A poll for the same session updates the dashboard in
 * place, while a different session id calls refresh. The latest lap goes into lapsFlow, whose
 * changes are spoken and, in the background, restart a twenty-minute timer that stops polling and
 * disables speech. sessionId, sections and lapsFlow are shared state that doWork resets and the
 * polling job's completion handler clears.
 */
package com.dornevik.speedhive.features.practice.allpractice

import androidx.lifecycle.viewModelScope
import com.dornevik.speedhive.activities.screens.ScreenState
import com.dornevik.speedhive.activities.screens.practice.details.PrivateProfileException
import com.dornevik.speedhive.activities.screens.practice.details.toSessionBlock
import com.dornevik.speedhive.activities.screens.practice.live.LivePracticeHeader
import com.dornevik.speedhive.activities.screens.practice.live.LivePracticeState
import com.dornevik.speedhive.activities.screens.practice.live.toLiveDashboard
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.models.practice.Lap
import com.dornevik.speedhive.models.practice.PracticeActivity
import com.dornevik.speedhive.models.practice.Section
import com.dornevik.speedhive.models.practice.Session
import com.dornevik.speedhive.repositories.PracticeRepository
import com.dornevik.speedhive.utils.extensions.filterOutEmptySessions
import com.dornevik.speedhive.utils.extensions.tickerFlow
import com.dornevik.speedhive.utils.hardware.NetworkHelper
import com.dornevik.speedhive.utils.tts.NotificationParams
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.viewmodels.AbstractBaseViewModel
import java.io.IOException
import kotlin.time.Duration.Companion.minutes
import kotlin.time.DurationUnit
import kotlin.time.ExperimentalTime
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber

/**
 * Passed as the second argument of getSessions on every poll; the first load calls getSessions
 * without it.
 */
private const val PARAM_NUM_LAPS = 1
/**
 * Minutes without a new lap while in the background before polling stops and speech is disabled.
 */
private const val BACKGROUND_POLLING_TIMEOUT_MINUTES = 20
private const val HTTP_CODE_UNAUTHORIZED = 401
private const val IO_RETRY_DELAY_MS = 1000L

class LivePracticeViewModel(
    private val dispatcherProvider: DispatcherProvider,
    private val activityId: Long?,
    private val practiceRepo: PracticeRepository,
    private val networkHelper: NetworkHelper,
    private val ttsManager: TtsManager,
    private val foregroundState: MutableStateFlow<Boolean>,
    remoteConfigManager: RemoteConfigManager
) : AbstractBaseViewModel<LivePracticeState>(dispatcherProvider) {

    /**
     * Read once at construction; a remote value of 5 gives a five-second interval, used both for
     * the first poll delay and for the ticker.
     */
    @OptIn(ExperimentalTime::class)
    private val refreshRateDuration =
        remoteConfigManager.getLong("practice_refresh_rate").toDuration(DurationUnit.SECONDS)

    private val _screenState = MutableStateFlow<ScreenState<LivePracticeState>>(ScreenState.None)
    private val _headerState = MutableStateFlow(LivePracticeHeader("", "", ""))
    private val lapsFlow = MutableStateFlow<Lap?>(null)
    /**
     * Sections of the loaded sessions, filled by doWork and passed to toSessionBlock on each
     * update; cleared before each load so entries are not repeated.
     */
    private val sections = mutableListOf<Section>()
    override val screenState: StateFlow<ScreenState<LivePracticeState>> =
        _screenState.asStateFlow()
    val headerState = _headerState.asStateFlow()
    /**
     * Id of the followed session; polls compare against it to tell an update from a new session.
     */
    private var sessionId: Int? = null
    private var pollingJob: Job? = null
    private var shutdownTimerJob: Job? = null

    @OptIn(ExperimentalTime::class)
    override suspend fun doWork() = coroutineScope {
        requireNotNull(activityId) { "activity id should not be null" }
        // The old job is cancelled and the field cleared before the new job is stored, so the old
        // job's completion handler finds a different job and leaves the new state alone.
        pollingJob?.cancel()
        pollingJob = null
        sessionId = null
        sections.clear()
        _screenState.value = ScreenState.Loading
        // Activity and sessions are fetched concurrently; a failure in either cancels the other
        // and ends doWork with that exception.
        val getActivity = async { practiceRepo.getActivity(activityId) }
        val getSessions = async {
            practiceRepo.getSessions(activityId).filterOutEmptySessions()
        }
        val allSessions = getSessions.await().also {
            sections.addAll(it.sections)
        }
        // The last non-empty session is taken as the live one; with none, the screen shows Empty
        // and no session is followed.
        val initialSession = allSessions.sessions.lastOrNull()
        val activity = getActivity.await()
        if (initialSession == null) {
            _screenState.value = ScreenState.Empty()
        } else {
            sessionId = initialSession.id
            updateScreenState(initialSession, activity)
        }

        val job = tickerFlow(refreshRateDuration)
            .onStart {
                // The initial state was just set, so the first poll waits one full interval
                // instead of firing at once.
                delay(refreshRateDuration)
            }
            .mapLatest {
                val refreshedSessions = practiceRepo.getSessions(activityId, PARAM_NUM_LAPS)
                    .filterOutEmptySessions()
                val latestSession = refreshedSessions.sessions.lastOrNull()
                // A same-id session updates the dashboard in refresh mode, keeping the header; any
                // other id calls refresh.
                checkSessionAffinity(
                    session = latestSession,
                    onMatch = { updateScreenState(it, activity, true) },
                    onMismatch = { refresh() })
            }
            .retry { exc ->
                (exc is IOException).also {
                    if (it) delay(IO_RETRY_DELAY_MS)

                }
            }
            .catch { Timber.e(it) }.flowOn(dispatcherProvider.io).launchIn(viewModelScope)
        // Runs on cancel or failure. If this is still the current polling job, it resets the
        // followed session, the sections and the last lap, so the next doWork does not add
        // sections on top of old ones.
        job.invokeOnCompletion {
            if (pollingJob !== job) return@invokeOnCompletion
            sessionId = null
            sections.clear()
            lapsFlow.value = null
        }
        pollingJob = job
    }

    private fun checkSessionAffinity(
        session: Session?, onMatch: (Session) -> Unit, onMismatch: () -> Unit = {}
    ) {
        // Without a followed session id, any polled session counts as a new one. A null polled
        // session is ignored and calls neither callback.
        val currentSessionId = sessionId
        val polledSessionId = session?.id ?: return
        if (currentSessionId == polledSessionId) {
            onMatch(session)
        } else {
            onMismatch()
        }
    }

    private fun updateScreenState(
        session: Session, activity: PracticeActivity, refreshing: Boolean = false
    ) {
        // With no laps, a first load shows Empty, while a poll keeps whatever the screen already
        // shows.
        val latestLap = session.laps?.lastOrNull()
        if (latestLap == null) {
            if (!refreshing) _screenState.value = ScreenState.Empty()
            else return
        } else {
            // The header is built only on the first load, so polls do not re-parse the start time.
            if (!refreshing) {
                val time =
                    DateHelper.getShortTime(
                        DateHelper.parseIsoDate(session.dateTimeStart)
                    )
                _headerState.value = LivePracticeHeader(
                    session.visibleNr.toString(), time.toString(), activity.chipLabel
                )
            }
            // Setting the lap drives speech in launchUpdates; a repeat of the same lap is filtered
            // there by its start time.
            lapsFlow.value = latestLap
            val dashboard = latestLap.toLiveDashboard(session.bestLap)
            // toSessionBlock returns a Result: success gives the full state with the activity
            // name, failure shows the error.
            session.toSessionBlock(sections, true)
                .onSuccess {
                    _screenState.value =
                        ScreenState.Success(LivePracticeState(dashboard, it, activity.name))
                }
                .onFailure {
                    _screenState.value = ScreenState.Error(it)
                }

        }
    }

    @OptIn(ExperimentalTime::class)
    override fun onErrorInWork(exc: Throwable) {
        // A 401 response is shown as a private profile; every other error is shown as it is.
        _screenState.value =
            if (exc is HttpException && exc.code() == HTTP_CODE_UNAUTHORIZED) ScreenState.Error(PrivateProfileException.INSTANCE)
            else ScreenState.Error(
                exc
            )
    }

    /**
     * Each call replaces the previous timer, so the 20 minutes count from the latest call. When it
     * fires, cancelling the polling job also runs its completion handler, clearing the followed
     * session.
     */
    private fun restartShutdownTimer() {
        shutdownTimerJob?.cancel()
        shutdownTimerJob = viewModelScope.launch {
            delay(BACKGROUND_POLLING_TIMEOUT_MINUTES.minutes)
            pollingJob?.cancel()
            ttsManager.setEnabled(false, false)
        }
    }

    /**
     * This block sits below the property declarations, so the flows it collects are already
     * initialized when it runs.
     */
    init {
        launchUpdates()
        ttsManager.init(NotificationParams.empty())
    }

    private fun launchUpdates() {
        // Each time the network reports connected, the screen reloads.
        networkHelper.connectedFlow.filter { it }.onEach { refresh() }.launchIn(viewModelScope)

        // Polls return the same latest lap again and again; comparing start times lets each lap be
        // spoken once. In the background each new lap restarts the shutdown timer, so polling
        // stays alive while laps keep coming.
        lapsFlow.filterNotNull().distinctUntilChanged { old, new -> old.dateTimeStart == new.dateTimeStart }
            .onEach { lap ->
                val text = Lap.buildStringForSpeech(lap.duration)
                ttsManager.speak(text, true)
                if (!foregroundState.value) {
                    restartShutdownTimer()
                }
            }.launchIn(viewModelScope)
        // As a StateFlow, it gives its current value on collection, so a model created in the
        // background starts the timer at once.
        foregroundState.onEach { inForeground ->
                if (inForeground) {
                    shutdownTimerJob?.cancel()
                    shutdownTimerJob = null
                } else restartShutdownTimer()
            }.launchIn(viewModelScope)
    }

    override fun onCleared() {
        // Speech is disabled before the base cleanup runs.
        ttsManager.setEnabled(false, false)
        super.onCleared()
    }
}
