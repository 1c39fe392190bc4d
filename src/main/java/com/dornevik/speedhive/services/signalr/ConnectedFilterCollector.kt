/*
 * Forwards to the wrapped collector only values equal to SignalRState.Connected and silently drops
 * every other state.
 */
package com.dornevik.speedhive.services.signalr

import kotlinx.coroutines.flow.FlowCollector

class ConnectedFilterCollector<T>(private val collector: FlowCollector<SignalRState>) : FlowCollector<SignalRState> {

  override suspend fun emit(value: SignalRState) {
    if (value == SignalRState.Connected) {
      collector.emit(value)
    }
  }
}
