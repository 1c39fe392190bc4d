/*
 * Forwards the announcement to the handler if one is set, and does nothing otherwise.
 */
package com.dornevik.speedhive.services.signalr

import com.dornevik.speedhive.models.livetiming.Announcement
import com.dornevik.speedhive.wrappers.signalr.RunnableThrowsException1

fun notifyAnnouncementHandler(announcementHandler: RunnableThrowsException1<Announcement>?, announcement: Announcement) {
    announcement.let {
        // Nothing catches here, so the handler's exceptions reach the caller.
        announcementHandler?.run(it)
    }
}
