package com.dornevik.speedhive.wrappers.signalr;

/**
 * One-argument callback that may throw checked exceptions (the one-argument form of
 * RunnableThrowsException2).
 */
public interface RunnableThrowsException1<TYPE_1> {
    void run(TYPE_1 t1) throws Exception;
}
