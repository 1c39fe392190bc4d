package com.dornevik.speedhive.utils.hardware;

import kotlinx.coroutines.flow.StateFlow;

public interface NetworkHelper {

    /**
     * @return True if the active network is unmetered (ie. not a data plan)
     */
    boolean isUnmetered();

    /**
     * A StateFlow always holds a current value, so a new collector gets the latest connection
     * state at once.
     */
    StateFlow<Boolean> getConnectedFlow();
}
