/*
 * Takes a Firebase Cloud Messaging RemoteMessage handed to it for handling.
 */
package com.dornevik.speedhive.helpers;

import com.google.firebase.messaging.RemoteMessage;

public interface MsgInterceptor {
    void intercept(RemoteMessage msg);
}
