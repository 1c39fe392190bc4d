/*
 * Loads in-app popup definitions from the remote config JSON, keeps those valid for the given OS
 * and app version, and shows matching popups when trigger events arrive. Events passed to
 * trigger() go into a replaying shared flow. Once models exist, a pipeline matches each event to
 * popups by key, drops repeats by recurrence and an open-count condition, records each popup as
 * shown, and then displays it over the current activity. Popups are shown one at a time, each
 * waiting for its dismissal. Session recurrence is tracked in memory, while once-only recurrence
 * is stored in Prefs.
 */
package com.dornevik.speedhive.features.popups

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.dornevik.speedhive.SpeedhiveApplication
import com.dornevik.speedhive.dispatchers.AppScope
import com.dornevik.speedhive.dispatchers.DispatcherProvider
import com.dornevik.speedhive.features.popups.networkmodels.PopUpModelItem
import com.dornevik.speedhive.features.popups.networkmodels.Recurrence
import com.dornevik.speedhive.features.popups.networkmodels.isValid
import com.dornevik.speedhive.features.popups.ui.PopUpContent
import com.dornevik.speedhive.helpers.ActivityHelper
import com.dornevik.speedhive.managers.remoteconfig.RemoteConfigManager
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.persistence.Prefs
import com.dornevik.speedhive.utils.extensions.injectComposableView
import java.util.UUID
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

private const val REMOTE_CONFIG_KEY = "in_app_popups"
private const val ANALYTICS_REMOTE_MESSAGE_VIEW = "Remote Message Popover"
private const val ANALYTICS_REMOTE_MESSAGE_LINK = "Remote Message Popover CTA Browser Overlay"

class PopupControllerImpl(
    remoteConfigManager: RemoteConfigManager,
    osVersion: Int,
    appVersion: String,
    private val app: SpeedhiveApplication,
    private val prefs: Prefs,
    private val analytics: Analytics,
    private val appScope: AppScope,
    private val dispatchers: DispatcherProvider,
    private val composeViewId: Int
) : PopupController {

    /**
     * Keys of SESSION popups already passed through the pipeline; they live only as long as this
     * instance.
     */
    private val sessionShownPopUps = mutableListOf<UUID>()
    val popUpModels = mutableListOf<PopUpModelItem>()
    /**
     * The replay buffer of five lets triggers sent while remote config is still loading reach the
     * pipeline once initTriggerFlow starts collecting.
     */
    val triggerFlow = MutableSharedFlow<TriggerEvent>(replay = 5)

    init {
        appScope.scope.launch {
            try {
                // A missing key makes requireNotNull throw, and the catch below only logs it, so
                // no popups load and no pipeline starts.
                val config = requireNotNull(remoteConfigManager.getString(REMOTE_CONFIG_KEY))
                Gson().fromJson<List<PopUpModelItem>>(
                    config,
                    object : TypeToken<List<PopUpModelItem>>() {}.type
                ).filter {
                    it.isValid(
                        osVersion,
                        appVersion
                    )
                }.also { popUpModels.addAll(it) }

                // With no valid popups the pipeline is never started, and triggers only fill the
                // replay cache.
                if (popUpModels.isNotEmpty()) {
                    Timber.d("messages added: $popUpModels \n init trigger flow")
                    initTriggerFlow()
                }
            } catch (tr: Throwable) {
                Timber.w(tr)
            }
        }
    }

    private fun initTriggerFlow() {
        // distinctUntilChanged drops an event equal to the previous one, so the same trigger twice
        // in a row is handled once. flatMapConcat handles events one after another, expanding each
        // into every model whose trigger list has the event key, in list order.
        triggerFlow
            .onEach { delay(500) }
            .distinctUntilChanged()
            .flatMapConcat { triggeredBy ->
                flow {
                    popUpModels.forEach {
                        // The == true check means a popup with a null trigger list never matches.
                        if (it.trigger?.contains(triggeredBy.key) == true) {
                            emit(it)
                        }
                    }
                }
            }.filterNot { popUpModel ->
                val skipCondition =
                    (popUpModel.recurrence == Recurrence.SESSION && sessionShownPopUps.contains(
                        popUpModel.key()
                    )) ||
                            (popUpModel.recurrence == Recurrence.ONCE && prefs.shownPopups.contains(
                                popUpModel.key()
                            ))

                // A SESSION popup already in this session's list, or a ONCE popup already in
                // prefs, is skipped. Any other recurrence is never skipped here.
                skipCondition
            }
            // Skip popups whose conditions are set but whose minimum app open count is not reached yet
            .filterNot { popUpModel -> (popUpModel.conditions?.asSequence()?.firstOrNull { (key, value) -> key == "min_open_count" && (prefs.get("appOpenedCounter", 0).toInt() >= value.toInt()) } == null) && !popUpModel.conditions.isNullOrEmpty() }
            .onEach {
                // The popup is recorded before it is shown, so it counts as shown even when no
                // activity is available to display it.
                if (it.recurrence == Recurrence.SESSION) {
                    sessionShownPopUps.add(it.key())
                } else if (it.recurrence == Recurrence.ONCE) {
                    // The stored list is copied, the key appended, and the whole list saved back.
                    prefs.saveShownPopups(prefs.shownPopups.toMutableList().apply {
                        this.add(it.key())
                    })
                }

                // For example, a delaySeconds of 3 waits 3000 ms before the popup is shown.
                it.delaySeconds?.let { delay(it.toInt() * 1000L) }
            }
            .filterNotNull()
            .flowOn(dispatchers.default)
            .onEach { showPopUp(it) }
            .flowOn(dispatchers.main)
            .catch { Timber.e(it) }
            .launchIn(appScope.scope)
    }

    /**
     * Suspends until the popup is dismissed, which keeps the next popup from appearing over this
     * one.
     */
    private suspend fun showPopUp(popUpModel: PopUpModelItem) {
        suspendCoroutine<Unit> {
            Timber.d("showing popup for $popUpModel")
            // Without an AppCompatActivity in front, the coroutine resumes at once and the popup
            // is skipped.
            val activity = app.currentlyActiveActivity as? AppCompatActivity ?: return@suspendCoroutine it.resume(Unit)
            analytics.trackView(activity, ANALYTICS_REMOTE_MESSAGE_VIEW)
            activity.injectComposableView(
                id = composeViewId
            ) {
                PopUpContent(
                    item = popUpModel,
                    onUrlClick = { url ->
                        analytics.trackView(activity, ANALYTICS_REMOTE_MESSAGE_LINK)
                        ActivityHelper.openBrowser(activity, url)
                    }
                ) {
                    // The dismiss callback removes the injected view by its id and then resumes
                    // the suspended pipeline.
                    val composeView = activity.findViewById<View>(composeViewId)
                    if (composeView != null) {
                        val parent = composeView.parent as ViewGroup
                        parent.removeView(composeView)
                    }

                    it.resume(Unit)
                }
            }
        }
    }

    override fun trigger(triggerEvent: TriggerEvent) {
        // tryEmit never suspends, and its false result on a full buffer is ignored.
        triggerFlow.tryEmit(triggerEvent)
    }
}
