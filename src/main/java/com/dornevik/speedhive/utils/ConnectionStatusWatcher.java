/*
 * Keeps a set of connection statuses as an observable StateFlow, with calls to add, remove and
 * test single statuses.
 */
package com.dornevik.speedhive.utils;

import java.util.EnumSet;

import kotlinx.coroutines.flow.StateFlow;

public interface ConnectionStatusWatcher {
    StateFlow<EnumSet<ConnectionStatus>> getStatusFlow();

    void offerStatus(ConnectionStatus... statuses);

    void removeStatus(ConnectionStatus... statuses);

    boolean hasStatus(ConnectionStatus status);
}
