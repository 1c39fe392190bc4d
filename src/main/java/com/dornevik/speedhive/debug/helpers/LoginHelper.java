/*
 * Offers a static login entry point that takes a username, a password and the main activity.
 */
package com.dornevik.speedhive.debug.helpers;

import com.dornevik.speedhive.activities.MainActivity;

@SuppressWarnings("unused")
public class LoginHelper {

    public static void login(String username, String password, MainActivity mainActivity) {
    }
}
