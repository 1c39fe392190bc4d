/*
 * check throws IllegalArgumentException whenever the given state is SignalRState.Error.
 */
package com.dornevik.speedhive.services.signalr

internal class ErrorStateCheck {
  fun check(state: SignalRState) {
    require(state != SignalRState.Error)
  }
}
