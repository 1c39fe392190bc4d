/*
 * Callback interface that takes one value and returns nothing.
 */
package com.dornevik.speedhive.utils;

/**
 * One-argument callback.
 */
public interface Runnable1<T> {
    void run(T t);
}
