/*
 * Collects a user's diagnostic log entries under that user's id.
 */
package com.dornevik.speedhive.models.diagnostics

data class Diagnostics(
    val userid: String,
    val logs: ArrayList<DiagnosticLog>
)
