/*
 * Wraps a state flow so that each collection re-collects the source through
 * ConnectedFilterCollector, passing only Connected states downstream.
 */
package com.dornevik.speedhive.services.signalr

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ConnectedStateFlow(private val source: Flow<SignalRState>) : Flow<SignalRState> {

  override suspend fun collect(collector: FlowCollector<SignalRState>) {
    source.collect(ConnectedFilterCollector<SignalRState>(collector))
  }
}
