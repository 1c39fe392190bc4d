/*
 * Opens the sessions screen for a clicked list item. Only an Event is handled: it records a click
 * event plus the event id and name in analytics, then builds a SessionsActivity intent from the
 * event's id, the event itself and the location, and starts it.
 */
package com.dornevik.speedhive.activities.screens

import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import com.dornevik.speedhive.activities.SessionsActivity
import com.dornevik.speedhive.managers.tracking.Analytics
import com.dornevik.speedhive.models.eventresults.Event

fun openEvent(
    analytics: Analytics,
    item: Parcelable?,
    activity: FragmentActivity,
    location: String? = null
) {
    // Any other Parcelable, or null, is ignored without tracking or navigation.
    if (item is Event) {

        analytics.trackEvent(
            "Event Results",
            "Click Event Results List Item",
            item.name
        )
        analytics.log("Event Id", item.id.toString())
        analytics.log("Event Name", item.name)

        // A null location reaches the intent as an empty string.
        val intent = SessionsActivity.newIntent(
            activity,
            item.id,
            item,
            location.orEmpty()
        )
        activity.startActivity(intent)
    }
}
