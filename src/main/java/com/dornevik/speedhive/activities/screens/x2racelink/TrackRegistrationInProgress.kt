/*
 * Sends an analytics event only while registration is in progress; otherwise returns without
 * tracking anything.
 */
package com.dornevik.speedhive.activities.screens.x2racelink

import com.dornevik.speedhive.managers.tracking.Analytics

internal suspend fun trackRegistrationInProgress(
    registrationInProgress: Boolean,
    analytics: Analytics
) {
    if (registrationInProgress) {
        analytics.track("X2RaceLinkOnboardingScreen", "RLClub Registration in Progress")
    }
}
