/*
 * Exposes a connected flag as an observable StateFlow of Boolean values.
 */
package com.dornevik.speedhive.utils;

import kotlinx.coroutines.flow.StateFlow;

public interface NetworkHelper {
    StateFlow<Boolean> getConnectedFlow();
}
