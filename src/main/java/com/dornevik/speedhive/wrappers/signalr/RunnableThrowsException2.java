/*
 * Two-argument callback whose run may throw any exception, used for the SignalR wrapper's event
 * notifications.
 */
package com.dornevik.speedhive.wrappers.signalr;

public interface RunnableThrowsException2<TYPE_1, TYPE_2> {
    void run(TYPE_1 t1, TYPE_2 t2) throws Exception;
}
