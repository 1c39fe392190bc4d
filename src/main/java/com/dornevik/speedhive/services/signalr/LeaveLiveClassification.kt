/*
 * Asks the hub to remove this connection from the session group; the returned completion is not
 * waited on.
 */
package com.dornevik.speedhive.services.signalr

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.leaveLiveClassification(
    repository: LTSignalRepository,
    sessionId: String,
) {
    val groupName = "session-${sessionId}"

    repository.hubConnection.invoke("leaveGroup", groupName)
}
