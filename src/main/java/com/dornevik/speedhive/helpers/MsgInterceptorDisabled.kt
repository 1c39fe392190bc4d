/*
 * Implements MsgInterceptor as a no-op that ignores every incoming Firebase message.
 */
package com.dornevik.speedhive.helpers

import com.google.firebase.messaging.RemoteMessage

class MsgInterceptorDisabled: MsgInterceptor {
    override fun intercept(msg: RemoteMessage) {
        //intentionally empty
    }
}
