/*
 * Turns event, session and personal result data into serializable, display-ready values, using
 * either the event-results models or the live-timing models. Each full constructor calls the
 * matching setEventData, setSessionData and setClassificationData overloads in that order. Those
 * setters upper-case names with the default locale. Start and finish positions stay private and
 * are read only through getPosGained and getPosGainedText, which posGainedAvailable is meant to
 * guard.
 */
package com.dornevik.speedhive.models.podium

import com.dornevik.speedhive.helpers.DateHelper
import com.dornevik.speedhive.models.eventresults.Event
import com.dornevik.speedhive.models.eventresults.Session
import com.dornevik.speedhive.models.eventresults.sessions.Classification
import com.dornevik.speedhive.models.livetiming.Enums
import com.dornevik.speedhive.models.livetiming.Result
import java.io.Serializable
import java.util.Locale
import kotlin.math.abs

class SelfieData : Serializable {
    /**
     * Event data
     */
    var eventName: String? = null
    var eventLocation: String? = null
    var eventDate: String? = null

    /**
     * Session data
     */
    var sessionName: String? = null
    var sessionGroupName: String? = null

    /**
     * Classification data
     */
    var personalDataAvailable = false
    var posGainedAvailable = false
    var bestTime: String? = null
    var position: Int? = null
    private var startPosition: Int? = null
    private var finishPosition: Int? = null

    fun getPosGained(): Int? {
        if (startPosition != null && finishPosition != null) {
            // A positive result means places gained: starting 8th and finishing 3rd gives 8 - 3 =
            // 5, while finishing behind the start gives a negative number.
            return startPosition!! - finishPosition!!
        }

        // Null when either position is missing, for example when positionInClass is not a whole
        // number.
        return null
    }

    fun getPosGainedText(): String? {
        val posGained = getPosGained()

        if (posGained != null) {
            // The sign only picks the wording: -2 becomes "2 POS LOST", and 0 reads "0 POS
            // GAINED".
            return "${abs(posGained)}" + " " + (if (posGained < 0) "POS LOST" else "POS GAINED")
        }

        return null
    }

    /**
     * Builds the data from the event results models
     *
     * @param event Session/Event object
     * @param session Session/Session object
     * @param classification Session/Classification object
     */
    constructor(event: Event?, session: Session?, classification: Classification?) {
        setEventData(event)
        setSessionData(session)
        setClassificationData(classification)
    }

    /**
     * Sets the event data properties
     */
    fun setEventData(event: Event?) {
        // A null event leaves name and location null, and the date is whatever
        // DateHelper.getShortDate returns for null.
        eventName = event?.name?.uppercase(Locale.getDefault())
        eventLocation = event?.location?.name?.uppercase(Locale.getDefault())
        eventDate = DateHelper.getShortDate(event?.startDate)
    }

    /**
     * Sets the session data properties
     */
    fun setSessionData(session: Session?) {
        sessionName = session?.name?.uppercase(Locale.getDefault())
        sessionGroupName = session?.groupName?.uppercase(Locale.getDefault())
    }

    /**
     * Sets the classification data properties
     */
    fun setClassificationData(classification: Classification?) {
        // Any non-null classification counts as personal data, even if its fields are empty.
        this.personalDataAvailable = (classification != null)
        // A null classification gives false here, because the nullable equals on a null type
        // returns false.
        this.posGainedAvailable = checkPosGainedAvailable(classification)

        this.bestTime = classification?.bestTime
        this.startPosition = classification?.startPosition
        this.finishPosition = classification?.finishPosition
        this.position = classification?.position
    }

    /**
     * Checks if posGained can be calculated
     */
    private fun checkPosGainedAvailable(classification: Classification?): Boolean {
        // Both comparisons ignore case, and the status null check smart-casts classification to
        // non-null for the last call.
        return (
                classification?.type.equals(Session.Type.RACE.toString(), ignoreCase = true)
                        && classification?.status != null
                        && classification.status.equals(Classification.StatusType.NORMAL.toString(), ignoreCase = true)
                )
    }

    /**
     * Builds the data from a classification only
     */
    constructor(classification: Classification?) {
        // Only classification fields are set, so event and session fields stay null.
        setClassificationData(classification)
    }

    /**
     * Sets the classification data properties
     */
    fun setClassificationData(result: Result?) {
        this.personalDataAvailable = (result != null)
        // Unlike the event-results path, a missing best time becomes an empty string rather than
        // null.
        this.bestTime = result?.bestTime ?: ""
        this.startPosition = result?.startPosition
        // Finish and shown position both come from positionInClass. Text that isn't a whole number
        // becomes null, and getPosGained then returns null.
        this.finishPosition = result?.positionInClass?.toIntOrNull()
        this.position = result?.positionInClass?.toIntOrNull()
    }

    /**
     * Checks if posGained can be calculated
     */
    private fun checkPosGainedAvailable(session: com.dornevik.speedhive.models.livetiming.Session?): Boolean {
        return (
                session?.runType == Enums.SessionType.Race
                )
    }

    /**
     * Sets the session data properties
     */
    fun setSessionData(session: com.dornevik.speedhive.models.livetiming.Session?) {
        sessionName = session?.runName?.uppercase(Locale.getDefault())
        sessionGroupName = session?.groupName?.uppercase(Locale.getDefault())
        // This is the only place the live-timing path sets posGainedAvailable;
        // setClassificationData(result) leaves it untouched.
        posGainedAvailable = checkPosGainedAvailable(session)
    }

    /**
     * Sets the event data properties
     */
    fun setEventData(event: com.dornevik.speedhive.models.livetiming.Event?) {
        eventName = event?.name?.uppercase(Locale.getDefault())
        eventLocation = event?.track?.name?.uppercase(Locale.getDefault())
        eventDate = DateHelper.getShortDate(event?.date)
    }

    /**
     * Builds the data from the live timing models
     *
     * @param event Livetiming/Event object
     * @param session Livetiming/Session object
     * @param result Livetiming/Result object
     */
    constructor(event: com.dornevik.speedhive.models.livetiming.Event?, session: com.dornevik.speedhive.models.livetiming.Session?, result: Result?) {
        // The session setter decides posGainedAvailable here, because the result setter called
        // after it never writes that flag.
        setEventData(event)
        setSessionData(session)
        setClassificationData(result)
    }
}
