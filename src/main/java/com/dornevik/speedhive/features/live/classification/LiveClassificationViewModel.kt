/*
 * Shows one live timing session. It restores a Session from ParcelableTransactionHelper, turns it
 * into a flag drawable, a race-type drawable and a laps label, and keeps them current through
 * callbacks on the LiveClassificationService singleton. onStart subscribes to the session,
 * registers the callbacks and restores saved display settings. onStop cancels this model's
 * coroutines, removes the callbacks and saves the settings; saveSettings makes sure the save runs
 * only once. For premium sessions, a preference flow starts or stops a coroutine that sets up
 * text-to-speech and speaks announcements.
 */
package com.dornevik.speedhive.features.live.classification

import com.dornevik.mvvm.injects.ActivityComponent
import com.dornevik.mvvm.viewmodels.ViewModel
import com.dornevik.speedhive.R
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.live.classification.settings.LiveSetting
import com.dornevik.speedhive.features.live.sessions.LiveSessionsViewModel
import com.dornevik.speedhive.helpers.ParcelableTransactionHelper
import com.dornevik.speedhive.helpers.UserPreferencesHelper
import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.OpenNewSession
import com.dornevik.speedhive.models.livetiming.Session
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.services.signalr.LiveClassificationService
import com.dornevik.speedhive.utils.Runnable1
import com.dornevik.speedhive.utils.StringUtils
import com.dornevik.speedhive.utils.tts.NotificationParams
import com.dornevik.speedhive.utils.tts.TtsManager
import com.dornevik.speedhive.viewmodels.BaseViewModel
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1
import java.util.ArrayList
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * sessionSwitched is optional; when it is null, switch events from the service are dropped.
 */
class LiveClassificationViewModel(activityComponent: ActivityComponent, state: ViewModel.State?, private val sessionSwitched: Runnable1<Session>?) : BaseViewModel(activityComponent, state), KoinComponent {

    private val dispatcher: DispatcherProvider by inject()
    private val ttsManager: TtsManager by inject()
    private val prefs: Prefs by inject()

    private var session: Session? = null
    private val ptTransactionHelper: ParcelableTransactionHelper by inject()
    private var lapsText: String? = null
    private var raceTimeText: String? = null
    private var announcementsJob:Job? = null


    var flagImageSourceId = R.drawable.transparent
        private set

    var raceTypeImageSourceId = R.drawable.transparent
        private set

    /**
     * Starts true and is cleared by whichever of stopAndSave or saveAndUnsubscribe saves first.
     * Nothing sets it back, so each instance writes its settings at most once.
     */
    private var saveSettings = true


    /**
     * These callbacks are kept in fields so that the same instances go to both the add and the
     * remove calls, which lets the service match them on removal.
     */
    private val SESSION_UPDATED_CALLBACK = RunnableThrowsException1<Session> { session ->
        processSession(session)
    }
    private val RACE_TIME_UPDATED_CALLBACK = RunnableThrowsException1<String?> { raceTime -> processRaceTime(raceTime) }

    private val SESSION_SWITCHED_CALLBACK = RunnableThrowsException1<Session> { session -> processSessionSwitched(session) }

    private val ANNOUNCEMENTS_UPDATED_CALLBACK = RunnableThrowsException1<ArrayList<Announcement>?> { info -> processAnnouncements(info!!) }

    /**
     * Logs uncaught coroutine failures from scope instead of letting them propagate further.
     */
    private val excHandler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Timber.w(exception, "exception caught with: \n $context")
            }
        }
    /**
     * SupervisorJob keeps one failing child from cancelling its siblings. onStop cancels only the
     * children, so this scope can be reused on the next onStart.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + dispatcher.default + excHandler)
    /**
     * Holds the latest announcement text, with null meaning nothing to say. A StateFlow does not
     * re-emit a value equal to its current one, so the same text arriving twice in a row is spoken
     * once.
     */
    private val announcementTextFlow: MutableStateFlow<String?> = MutableStateFlow(null)

    /**
     * Captured from the initial session and copied onto every accepted update in processSession,
     * so these two fields keep their starting values.
     */
    private var paymentType: Enums.PaymentType = Enums.PaymentType.Free
    private var videoStream: String? = ""

    init {

        session = ptTransactionHelper.getParcelable("session") as Session?
        session?.let{
            checkFlag(it)
            checkRaceType(it)
            checkLaps(it)
            paymentType = it.paymentType
            videoStream = it.videoStream
        }

    }

    public override fun onStart(hasChangedConfigurations: Boolean) {
        Timber.d("onStart called with hasChangedConfigurations = $hasChangedConfigurations")
        super.onStart(hasChangedConfigurations)

        session?.let{
            // Subscribing is skipped after a configuration change; it runs only on a fresh start
            // with both ids present.
            if (session != null && session!!.eventId != null && session!!.id != null && !hasChangedConfigurations) {
                loadData()
            }
        }


        LiveClassificationService.getInstance().addSessionUpdatedCallback(SESSION_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().addRaceTimeUpdatedCallback(RACE_TIME_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().addSessionSwitchedCallback(SESSION_SWITCHED_CALLBACK)

        if (session != null && !StringUtils.isEmpty(session!!.id)) {
            // Saved display settings are stored per session id, matching the key used when saving
            // in stopAndSave.
            val liveClassificationSettings : ArrayList<LiveSetting>? = UserPreferencesHelper.getLiveClassificationSettings(appContext, session?.id)
            if (liveClassificationSettings != null)
                LiveClassificationService.getInstance().setFromPersistentSettings(liveClassificationSettings)
        }

        session?.let{
            if (it.paymentType == Enums.PaymentType.Premium) {
                    // Each true from the preference starts a fresh speech job, replacing any old
                    // one, and each false cancels it. onStop cancels this collector along with the
                    // job, and the next onStart starts it again.
                    prefs.liveInfoSoundFlow.onEach { enabled ->
                        if (enabled) {
                            launchSpokenAnnouncementsJob(session)
                        } else {
                            announcementsJob?.cancel()
                        }
                    }.launchIn(scope)
            }
        }

    }

    private fun launchSpokenAnnouncementsJob(session: Session?){
        Timber.d("launchSpokenAnnouncementsJob")
        val previousJob = announcementsJob
        previousJob?.cancel()
        announcementsJob = scope.launch {
            // Waits until the earlier job has finished its cleanup before setting up speech again.
            previousJob?.join()
            val notifParams= NotificationParams(appContext.getString(R.string.app_name), session?.eventName ?: "")
            // The callback given to init switches the liveInfoSoundEnabled preference off.
            ttsManager.init(notifParams) {
                prefs.save("liveInfoSoundEnabled", false)
            }
            ttsManager.setEnabled(true, false)
            LiveClassificationService.getInstance().addAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)

            // launchIn(this) makes the speaking collector a child of the job. The job therefore
            // runs until it is cancelled, and cancelling it stops the speech.
            announcementTextFlow.filterNotNull().onEach {
                    ttsManager.speak(it)
            }.launchIn(this)
        }.also {job ->
            job.invokeOnCompletion {
                Timber.w("shutting down announcementsJob")
                LiveClassificationService.getInstance().removeAnnouncementsUpdatedCallback(ANNOUNCEMENTS_UPDATED_CALLBACK)
                ttsManager.setEnabled(false, false)
                announcementTextFlow.value = null
            }
        }
    }

    public override fun onStop(hasChangedConfigurations: Boolean) {
        // Cancels the preference collector and the announcements job, which triggers their
        // cleanup, while scope itself stays usable.
        scope.coroutineContext.cancelChildren()
        super.onStop(hasChangedConfigurations)
        stopAndSave(hasChangedConfigurations)
    }

    /**
     * Public because finishActivity also calls it directly when closing the screen.
     */
    fun stopAndSave(hasChangedConfigurations: Boolean) {
        LiveClassificationService.getInstance().removeSessionUpdatedCallback(SESSION_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().removeRaceTimeUpdatedCallback(RACE_TIME_UPDATED_CALLBACK)
        LiveClassificationService.getInstance().removeSessionSwitchedCallback(SESSION_SWITCHED_CALLBACK)

        if (saveSettings) {
            session?.let{
                if (it.id != null) {
                    UserPreferencesHelper.setLiveClassificationSettings(appContext, it.id, LiveClassificationService.getInstance().settings)
                    saveSettings = false
                }
            }

        }

    }

    fun register() {
        EventBus.getDefault().register(this)
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
    }

    private fun loadData() {
        LiveClassificationService.getInstance().subscribe(session?.eventId, session?.id)
    }

    private fun processSession(session: Session?) {
        // Updates for a different session, or with either id missing, are ignored.
        if (session?.id != null && this.session?.id != null && session.id == this.session?.id) {
            this.session = session
            session.let {
                checkFlag(it)
                checkRaceType(it)
                checkLaps(it)
                it.paymentType = paymentType
                it.videoStream = videoStream
            }

            notifyChange()
        }
    }

    private fun processSessionSwitched(session: Session?) {
        if (sessionSwitched != null) {
            sessionSwitched.run(session)
        }
    }

    private fun processRaceTime(raceTime: String?) {
        raceTimeText = raceTime
        notifyChange()
    }

    private fun processAnnouncements(info: ArrayList<Announcement>){
        // Speaking needs both the service flag and the stored preference. Only the first entry
        // counts: of three announcements, only the first text is queued.
        if (LiveClassificationService.getInstance().enableSpeakLiveInfo && UserPreferencesHelper.getLiveInfoSoundEnabled(appContext)) {
            info.firstOrNull()?.let {
                announcementTextFlow.value = it.text
            }
        }
    }

    private fun checkFlag(session: Session?) {
        session?.flag?.let{flag ->
            when (flag) {
                Enums.FlagStatus.Green -> flagImageSourceId = R.drawable.flag_green
                Enums.FlagStatus.Yellow -> flagImageSourceId = R.drawable.flag_yellow
                Enums.FlagStatus.Red -> flagImageSourceId = R.drawable.flag_red
                Enums.FlagStatus.Finish -> flagImageSourceId = R.drawable.flag_finish
                // Stop, Purple and any other status all fall back to the transparent drawable.
                Enums.FlagStatus.Stop, Enums.FlagStatus.Purple -> flagImageSourceId = R.drawable.transparent
                else -> flagImageSourceId = R.drawable.transparent
            }
        }

    }

    private fun checkRaceType(session: Session) {
        // Covers every runType case, including null, so there is no else branch.
        raceTypeImageSourceId = when (session.runType) {
            Enums.SessionType.Race -> R.drawable.race
            Enums.SessionType.Practice, Enums.SessionType.Qualifying -> R.drawable.stopwatch
            null -> R.drawable.transparent
        }
    }

    private fun checkLaps(session: Session) {

        // Finished or stopped sessions show no laps label at all.
        if (session.flag == Enums.FlagStatus.Finish || session.flag == Enums.FlagStatus.Stop) {
            lapsText = ""
        } else {
            var lapsToGoText = ""
            try {
                lapsToGoText = "" + session.lapsToGo
            } catch (ex: Exception) {
                trackException(ex)
            }
            // With laps 12 and lapsToGo 5 the label is the header followed by "12/5". With
            // lapsToGo 9999, 0 or an empty string it is only the header followed by "12".
            lapsText = if (lapsToGoText.equals("9999", ignoreCase = true) || lapsToGoText.equals("0", ignoreCase = true) || lapsToGoText.isEmpty()) appContext.getString(R.string.live_leaderboard_laps_header) + " " + session.laps else appContext.getString(R.string.live_leaderboard_laps_header) + " " + session.laps + "/" + lapsToGoText
        }
    }

    fun getRunName(): String? {
        return session?.let { it.runName }
    }

    fun getRaceTime(): String? {
        // Once the session is finished or stopped, the provisional result string replaces the race
        // time.
        return if (session?.flag == Enums.FlagStatus.Finish || session?.flag == Enums.FlagStatus.Stop) appContext.getString(R.string.live_leaderboard_provisional_result) else raceTimeText
    }

    fun getLaps(): String? {
        return if (session?.flag == Enums.FlagStatus.Finish || session?.flag == Enums.FlagStatus.Stop) "" else lapsText
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        saveAndUnsubscribe()
    }

    /**
     * Shares saveSettings with stopAndSave, so settings are saved only by whichever of the two
     * runs first.
     */
    fun saveAndUnsubscribe()
    {
        if (session != null && !StringUtils.isEmpty(session!!.id)) {
            if (saveSettings) {
                UserPreferencesHelper.setLiveClassificationSettings(appContext, session!!.id, LiveClassificationService.getInstance().settings)
                saveSettings = false
            }
            // Unsubscribes by session id only, unlike subscribe, which also takes eventId.
            LiveClassificationService.getInstance().unsubscribe(session!!.id)
        }
    }

    /**
     * Delivered on the main thread, and only after register() has been called. Events whose
     * className names another class are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun finishActivity(openNewSession: OpenNewSession) {
        if (openNewSession.className == LiveClassificationViewModel::class.java.name) {
            saveAndUnsubscribe()
            stopAndSave(false)
            // Passes the session on to an event addressed to LiveSessionsViewModel before
            // finishing this activity.
            EventBus.getDefault().post(OpenNewSession(openNewSession.session, LiveSessionsViewModel::class.java.name))
            attachedActivity.finish()
        }
    }
}
