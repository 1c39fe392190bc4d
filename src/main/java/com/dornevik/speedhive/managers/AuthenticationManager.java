/*
 * Declares the sign-in contract: setup with success and failure callbacks, a login check, sign-in
 * and sign-out, and state flows to observe.
 */
package com.dornevik.speedhive.managers;

import android.app.Activity;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlow;

public interface AuthenticationManager {
    void init(Function0 successCallback, Function0 failureCallback);
    boolean isLoggedIn();
    void launchSigninFlow(Activity activity);
    void signOut();
    /**
     * Kotlin suspend function seen from Java: it may return COROUTINE_SUSPENDED and later deliver
     * the header string through completion.
     */
    Object getAuthHeader(Continuation<? super String> completion);
    StateFlow getAuthState();
    StateFlow getLoggedInState();
    StateFlow getB2cAppState();
}
