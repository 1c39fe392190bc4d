package com.dornevik.speedhive.wrappers.signalr;

/**
 * Callback without arguments that may throw checked exceptions (the no-argument form of
 * RunnableThrowsException2).
 */
public interface RunnableThrowsException {
    void run() throws Exception;
}
