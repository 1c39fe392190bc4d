/*
 * run simply suspends on the repository's connect call each time it is invoked.
 */
package com.dornevik.speedhive.services.signalr

private class WhenConnectedConnect(private val repository: LTSignalRepository) {
  suspend fun run() {
    repository.connect()
  }
}
