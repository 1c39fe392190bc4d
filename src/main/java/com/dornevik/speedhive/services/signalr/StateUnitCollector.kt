/*
 * Emits Unit on the wrapped collector for every received state, whatever its value.
 */
package com.dornevik.speedhive.services.signalr

import kotlinx.coroutines.flow.FlowCollector

private class StateUnitCollector<T>(private val collector: FlowCollector<Unit>) : FlowCollector<SignalRState> {
  override suspend fun emit(value: SignalRState) {
    collector.emit(Unit)
  }
}
