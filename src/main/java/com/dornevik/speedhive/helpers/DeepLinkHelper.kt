/*
 * Routes an incoming deep-link URI to app screens. handleDeepLink lowercases the URI text for
 * matching and hands it, together with the original Uri, to dispatchRoutine, which picks one
 * handler by substring tests in a fixed order. The handlers read ids from the path segments or
 * query parameters of the original Uri, switch the root tab through rootNavigator, and start
 * activities, some only after RxJava requests run on the io scheduler and are observed on the main
 * thread. The Boolean result tells the caller whether the link was claimed. The two builder
 * functions at the end produce the payment and x2racelink URLs that the matching handlers parse
 * back.
 */
package com.dornevik.speedhive.helpers

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.dornevik.speedhive.activities.ClassificationActivity
import com.dornevik.speedhive.activities.LapTimesActivity
import com.dornevik.speedhive.activities.MainActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.activities.router.SpeedhiveScreen
import com.dornevik.speedhive.features.bluetooth.tr2.product.TR2ProductDeepLinkModel
import com.dornevik.speedhive.features.bluetooth.tr2.product.Tr2ProductActivityRef
import com.dornevik.speedhive.features.live.sessions.LiveSessionsActivity
import com.dornevik.speedhive.features.results.profile.PublicProfileActivity
import com.dornevik.speedhive.managers.tracking.AnalyticsManager
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.eventresults.sessions.Classifications
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.utils.KoinBridge
import com.dornevik.speedhive.utils.RequestCode
import com.dornevik.speedhive.utils.StringUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Locale
import org.parceler.Parcels

class DeepLinkHelper {
    companion object {

        /**
         * Returns false when the intent has no data, when its text is empty, or when a handler
         * throws synchronously; such exceptions are logged with the raw URI. Failures inside the
         * asynchronous requests happen later and are reported by the handlers' own error
         * callbacks, not here.
         */
        fun handleDeepLink(mainActivity: MainActivity, intent: Intent): Boolean {
            val uri = intent.data
            if (uri != null) {
                val dataInString = uri.toString()
                try {
                    if (!TextUtils.isEmpty(dataInString)) {
                        // The lowercased copy is used only for the substring tests, while ids are
                        // read from the original Uri, so values such as a profile name keep their
                        // case.
                        val dataInLowerCase = dataInString.lowercase(Locale.getDefault())
                        return dispatchRoutine(mainActivity, dataInLowerCase, uri)
                    }
                } catch (e: Exception) {
                    AnalyticsManager.getInstance().log(DeepLinkHelper::class.java.simpleName, "DeepLink Error: $dataInString")
                    AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, e)
                }

            }

            return false
        }

        private fun dispatchRoutine(activity: MainActivity, dataInString: String, uri: Uri): Boolean {
            when {
                dataInString.contains("payment") -> return productScreen(dataInString, uri, activity)
                (dataInString.endsWith("/livetiming") || dataInString.endsWith("/livetiming/")) -> return liveTiming(dataInString, activity)
                dataInString.contains("/profile/") -> return publicProfile(dataInString, uri, activity)
                dataInString.contains("/livetiming") -> return liveTimingActiveEvent(dataInString, uri, activity)
                dataInString.contains("/events") -> return eventDetails(dataInString, uri, activity)
                dataInString.contains("/sessions") -> return classification(dataInString, uri, activity)
                dataInString.contains("x2racelink") -> return x2RacelinkProductScreen(uri, activity)
            }
            return false
        }


        private fun classification(dataInString: String, uri: Uri, activity: MainActivity): Boolean {
            // The session id is the path segment right after "sessions", matched
            // case-insensitively. For ".../sessions/42/laptimes?pos=3", sessionDate is "42" and
            // entry is "3". If "sessions" is the last segment, sessionDate stays empty.
            if (dataInString.contains("/sessions")) {
                var sessionDate = ""
                var entry: String? = null
                if (uri.pathSegments.isNotEmpty()) {
                    for ((i, s) in uri.pathSegments.withIndex()) {
                        if ("sessions" == s.lowercase(Locale.getDefault())
                                && i + 1 < uri.pathSegments.size) {
                            sessionDate = uri.pathSegments[i + 1]
                            break
                        }
                    }
                    // The events tab is opened before the id is validated. A link with a missing
                    // or non-numeric session id therefore still lands on AllEvents and returns
                    // true at the sessionId line.
                    activity.rootNavigator.open(SpeedhiveScreen.AllEvents, null)
                    // The "pos" parameter is read only when the lowercased link contains
                    // "laptimes"; without it the link is treated as a plain session link.
                    if (dataInString.contains("laptimes") && uri.getQueryParameter("pos") != null) {
                        entry = uri.getQueryParameter("pos")
                    }

                    val eventResultsApi = KoinBridge.eventResultsApi

                    val sessionId: Int = sessionDate.toIntOrNull() ?: return true

                    // A non-numeric position falls back to the plain session link
                    val entryId: Int? = entry?.toIntOrNull()
                    if (entryId != null) {
                        AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Laptimes")
                        // getSession and getEvent are chained and paired as (session, event).
                        // SessionsActivity and then ClassificationActivity are started in that
                        // order, so back navigation goes from the classification to the event's
                        // sessions. Classifications are then fetched and nested as ((session,
                        // event), classifications). The comparison of subscribe's Disposable with
                        // null makes this branch return true as soon as the request is subscribed,
                        // whatever the network outcome.
                        return eventResultsApi.getSession(sessionId)
                                .flatMap({ session ->
                                    eventResultsApi.getEvent(session.eventId, null, false)
                                },
                                        { session, event -> Pair(session, event) })
                                .doOnNext { pair ->
                                    activity.startActivity(SessionsActivity.newIntent(activity, pair.second.id, pair.second, null))
                                    activity.startActivity(ClassificationActivity.newIntent(activity, pair.second, pair.first, null, false))
                                }.flatMap({ pair ->
                                    eventResultsApi.getClassifications(pair.first.id)
                                },
                                        { sessionAndEvent, classifications -> Pair(sessionAndEvent, classifications) }
                                )
                                .doOnNext { pair ->
                                    val classification = pair.second.rows.firstOrNull { it.position == entryId }
                                    if (classification != null) {
                                        activity.startActivity(LapTimesActivity.newIntent(
                                                activity,
                                                pair.first.second,
                                                pair.first.first,
                                                isOverallBestLap(pair.second, classification),
                                                classification,
                                                pair.second,
                                                pair.second.rows.last().position))
                                    }
                                }
                                .doOnError { e -> AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, Exception(e)) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ _ -> }, { e -> AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, Exception(e)) }) != null

                    } else {
                        AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Session")
                        // This branch does the same session and event lookup as the lap-times path
                        // but stops after opening the classification. The function then returns
                        // true at the end of the sessions block.
                        eventResultsApi.getSession(sessionId)
                                .flatMap({ session ->
                                    eventResultsApi.getEvent(session.eventId, null, false)
                                }, { session, event -> Pair(session, event) })
                                .doOnNext { pair ->
                                    activity.startActivity(SessionsActivity.newIntent(activity, pair.second.id, pair.second, null))
                                    activity.startActivity(ClassificationActivity.newIntent(activity, pair.second, pair.first, null, false))
                                }
                                .doOnError { e -> AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, Exception(e)) }
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe({ _ -> }, { e -> AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, Exception(e)) })
                    }
                }

                return true
            }

            return false
        }

        /**
         * True only when both arguments, bestLaps and bestLaps.field are all non-null and the
         * row's position equals field.fieldFinishPosition. For example, position 2 against
         * fieldFinishPosition 2 gives true. Every other case, including an exception during the
         * check, gives false.
         */
        private fun isOverallBestLap(classifications: Classifications?,
                                     classification: Classification?): Boolean {
            if (classifications != null && classification != null) {
                try {
                    return !(classifications.bestLaps == null || classifications.bestLaps.field == null) &&
                            classification.position == classifications.bestLaps.field!!.fieldFinishPosition
                } catch (e: Exception) {
                    AnalyticsManager.getInstance().trackException(DeepLinkHelper::class.java.simpleName, e)
                }

            }
            return false
        }

        /**
         * The event id is the segment after "events". The events tab always opens, and
         * SessionsActivity is started only when that segment parses as an Int. The starting value
         * "" parses to null, so a link with no id shows the tab alone but still returns true.
         */
        private fun eventDetails(dataInString: String, uri: Uri, activity: MainActivity): Boolean {
            if (dataInString.contains("/events")) {
                if (uri.pathSegments != null && uri.pathSegments.size > 0) {
                    var eventDate: String? = ""
                    for ((i, s) in uri.pathSegments.withIndex()) {
                        if ("events" == s.lowercase(Locale.getDefault())
                                && i + 1 < uri.pathSegments.size) {
                            eventDate = uri.pathSegments[i + 1]
                            break
                        }
                    }
                    activity.rootNavigator.open(SpeedhiveScreen.AllEvents)
                    if (eventDate != null) {
                        val eventId: Int? = eventDate.toIntOrNull()
                        if (eventId != null) {
                            activity.startActivity(SessionsActivity.newIntent(activity, eventId, null, null))
                            AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Event")
                        }
                    }
                }
                return true
            }
            return false
        }

        /**
         * The segment after "livetiming" is passed as a string, without a numeric check, to
         * liveTimingApi.getEvent. On success, LiveSessionsActivity is opened with the event
         * wrapped by Parceler. Request errors go to an empty handler. The "Live Event" analytics
         * event is tracked when the request is sent, not when it succeeds.
         */
        private fun liveTimingActiveEvent(dataInString: String, uri: Uri, activity: MainActivity): Boolean {
            if (dataInString.contains("/livetiming")) {
                if (uri.pathSegments != null && uri.pathSegments.size > 0) {
                    var eventDate = ""
                    for ((i, s) in uri.pathSegments.withIndex()) {
                        if ("livetiming" == s.lowercase(Locale.getDefault()) && i + 1 < uri.pathSegments.size) {
                            eventDate = uri.pathSegments[i + 1]
                            break
                        }
                    }
                    activity.rootNavigator.open(SpeedhiveScreen.LiveTiming)
                    if (!StringUtils.isEmpty(eventDate)) {
                        KoinBridge.liveTimingApi.getEvent(eventDate)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(
                                        { event ->
                                            activity.startActivity(
                                                    LiveSessionsActivity.newIntent(activity, Parcels.wrap(event)))
                                        }, { })
                        AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Live Event")
                    }
                }
                return true
            }
            return false
        }

        /**
         * The profile name is the last path segment. For example, ".../profile/DORNEVIK123" opens
         * a profile named "DORNEVIK123".
         */
        private fun publicProfile(dataInString: String, uri: Uri, activity: MainActivity): Boolean {
            if (dataInString.contains("/profile/") && uri.pathSegments != null && uri.pathSegments.size >= 1) {
                val name = uri.pathSegments[uri.pathSegments.size - 1]
                // Only names starting with "DORNEVIK" open a profile. The check is case-sensitive
                // and uses the original, unlowercased path. Other names are still reported as
                // handled.
                if (name != null && name.startsWith("DORNEVIK")) {
                    activity.startActivity(PublicProfileActivity.newIntent(activity, name, null, null, false))
                    AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Public Profile")
                }
                return true
            }
            return false
        }

        /**
         * Matches on the host text and opens the live timing tab. The last path segment is passed
         * to getEvents, and only the first returned live event is opened; an empty or null list
         * opens nothing. Analytics and the true result follow whenever the host matched, even
         * without a path.
         */
        private fun liveTimingActiveEventForUsername(dataInString: String, activity: MainActivity, uri: Uri): Boolean {
            if (dataInString.contains("timing-portal.example")) {
                activity.rootNavigator.open(SpeedhiveScreen.LiveTiming)
                if (uri.pathSegments != null && uri.pathSegments.size >= 1) {
                    val subdomain = uri.pathSegments[uri.pathSegments.size - 1]
                    KoinBridge.liveTimingApi.getEvents(subdomain)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    { events ->
                                        if (events?.liveEvents != null && events.liveEvents.size > 0) {
                                            activity.startActivity(LiveSessionsActivity.newIntent(activity, Parcels.wrap(events.liveEvents[0])))
                                        }
                                    }, { })
                }
                AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Live Event")
                return true
            }
            return false
        }

        /**
         * Repeats the dispatcher's ending test, so a direct call with another string returns
         * false. On a match it only switches to the live timing tab; no request is made.
         */
        private fun liveTiming(dataInString: String?, activity: MainActivity): Boolean {
            if (!dataInString!!.endsWith("/livetiming") && !dataInString.endsWith("/livetiming/")) {
                return false
            }

            activity.rootNavigator.open(SpeedhiveScreen.LiveTiming)
            AnalyticsManager.getInstance().trackEvent("Social", "Deeplink Type", "Live Event")
            return true
        }

        private fun x2RacelinkProductScreen(uri: Uri, activity: MainActivity): Boolean {
            val serialNumberId = uri.getQueryParameter("nr")?.toIntOrNull() ?: return false
            activity.rootNavigator.open(SpeedhiveScreen.X2RacelinkProductDetails, "?serialNumber=$serialNumberId", true)
            return true
        }

        private fun productScreen(dataInString: String, uri: Uri, activity: MainActivity): Boolean {
            if (dataInString.contains("payment")) {
                // Both "device" and "nr" must parse as Int; if either is missing or non-numeric,
                // the link is not handled and nothing is opened.
                val deviceValue = uri.getQueryParameter("device")?.toIntOrNull() ?: return false

                val serialNumberId: Int = uri.getQueryParameter("nr")?.toIntOrNull()
                        ?: return false

                // A device value that DornevikDevice.from does not map returns false.
                when (DornevikDevice.from(deviceValue)) {
                    DornevikDevice.TR2_TIMER,
                    DornevikDevice.TR2DP,
                    DornevikDevice.TR2 -> {
                        // The TR2 product screen is started for a result, with
                        // RequestCode.TR2_PRODUCT.ordinal as the request code, on top of the
                        // Profile tab. The result therefore returns to MainActivity under that
                        // code.
                        activity.rootNavigator.open(SpeedhiveScreen.Profile)
                        activity.startActivityForResult(Tr2ProductActivityRef.newIntent(activity, Parcels.wrap(TR2ProductDeepLinkModel(serialNumberId))), RequestCode.TR2_PRODUCT.ordinal)
                    }
                    DornevikDevice.X2_RACELINK_PRO,
                    DornevikDevice.X2_RACELINK_CLUB,
                    DornevikDevice.X2_RACELINK_GPS -> {
                        // The current time is appended, so two links with the same serial still
                        // yield different route strings. For nr 7 this gives "?serialNumber=7&ts="
                        // followed by the milliseconds.
                        val param = "?serialNumber=".plus(serialNumberId).plus("&ts=").plus(System.currentTimeMillis())
                        activity.rootNavigator.open(SpeedhiveScreen.X2RacelinkProductDetails, param, true)
                    }
                    null -> return false
                }
                return true
            }
            return false
        }

        fun createReturnUrlForX2RacelinkProduct(serialNumber : Int) =
                "speedhive://x2racelink?nr=$serialNumber"

        /**
         * Produces the URL that productScreen parses, sending device.value back through
         * DornevikDevice.from. A null serial becomes "nr=null", which fails toIntOrNull, so that
         * link returns false.
         */
        fun createReturnUrlForPayment(serialNumber : String?, device: DornevikDevice) =
                "speedhive://payment?nr=$serialNumber&device=${device.value}"
    }
}
