package com.dornevik.speedhive.managers

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface AuthenticationManager {
    fun init(onLoadingComplete: () -> Unit, onSignout: () -> Unit)
    fun isLoggedIn(): Boolean
    fun launchSigninFlow(activity: Activity?)
    fun signOut()

    /**
     * The Authorization header of the signed-in user, or null when there is none.
     */
    suspend fun getAuthHeader(): String?
    val authState: StateFlow<AuthState>
    val loggedInState: StateFlow<Boolean>
    val b2cAppState: StateFlow<B2cAppState>
}
