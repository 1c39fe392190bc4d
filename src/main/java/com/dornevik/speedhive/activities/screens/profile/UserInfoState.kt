/*
 * User info is None, Anon, or a User carrying country and sport, whose full name defaults to null
 * when omitted.
 */
package com.dornevik.speedhive.activities.screens.profile

import com.dornevik.speedhive.models.eventresults.Country
import com.dornevik.speedhive.models.eventresults.Sport

sealed class UserInfoState {
    data object None: UserInfoState()
    data object Anon: UserInfoState()
    data class User(
        val country: Country,
        val sport: Sport,
        // user's full-name
        val userFullName: String? = null
    ): UserInfoState()
}
