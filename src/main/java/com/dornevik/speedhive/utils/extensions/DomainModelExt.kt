package com.dornevik.speedhive.utils.extensions

import com.dornevik.speedhive.models.practice.Session
import com.dornevik.speedhive.models.practice.SessionList

/**
 * Filter out empty sessions and renumber the remaining ones.
 *
 * @return SessionList with filtered sessions.
 */
fun SessionList.filterOutEmptySessions() = this.apply {
    // Sessions with null or empty laps are dropped, and the rest get visibleNr 1, 2, 3 in their
    // original order.
    val sessionWithLaps = sessions.mapNotNull { session ->
        session.takeIf {
            !it?.laps.isNullOrEmpty()
        }
    }.mapIndexed { index, session: Session ->
        session.apply { visibleNr = index + 1 }
    }
    // The list is changed in place, so the same SessionList is returned.
    sessions.clear()
    sessions.addAll(sessionWithLaps)
}
