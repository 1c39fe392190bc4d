/*
 * Pairs one device diagnostic log entry with its Long timestamp.
 */
package com.dornevik.speedhive.models.diagnostics

data class DiagnosticLog(
    val timestamp: Long,
    val tx: DeviceDiagnosticLog
)
