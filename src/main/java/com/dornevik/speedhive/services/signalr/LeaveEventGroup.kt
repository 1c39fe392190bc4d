/*
 * Invokes the hub method leaveGroup with the group name built as "event-" followed by the event
 * id.
 */
package com.dornevik.speedhive.services.signalr

internal class LeaveEventGroup(
  private val repository: LTSignalRepository,
  private val eventId: String) {

  fun run() {
    val eventIdGroup = "event-${eventId}"
    repository.hubConnection.invoke("leaveGroup", eventIdGroup)
  }
}
