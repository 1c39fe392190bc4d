/*
 * Reads remote configuration by key as boolean, long or string, or lists every key and value as
 * pairs.
 */
package com.dornevik.speedhive.managers.remoteconfig;

import java.util.List;

import kotlin.Pair;
import kotlin.coroutines.Continuation;

public interface RemoteConfigManager {
    List<Pair> getAllValues();

    boolean getBoolean(String key);

    long getLong(String key);

    /**
     * Suspend function seen from Java: may return a suspension marker and deliver the string
     * through continuation.
     */
    Object getString(String key, Continuation<? super String> continuation);

    void init();
}
