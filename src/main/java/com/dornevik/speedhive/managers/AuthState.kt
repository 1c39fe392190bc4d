/*
 * Models authentication outcomes as a closed set of named states; both success kinds hold the
 * sign-in result, telling interactive sign-in from silent refresh.
 */
package com.dornevik.speedhive.managers

import com.microsoft.identity.client.IAuthenticationResult

sealed class AuthState(val name: String) {
    sealed class Success(name: String) : AuthState(name) {
        data class Interactive(val result: IAuthenticationResult) : Success("Interactively Signed In")
        data class Silent(val result: IAuthenticationResult) : Success("Silently Refreshed Token")
    }

    object None : AuthState("None")
    object InteractiveSigninRequired : AuthState("Interactive SignIn is Required")
    object InProgress : AuthState("Auth is in progress")
    /**
     * A null message makes the name read "Error: null".
     */
    data class Error(val error: Throwable) : AuthState("Error: ${error.message}")
    object SignedOut : AuthState("Signed Out")
}
