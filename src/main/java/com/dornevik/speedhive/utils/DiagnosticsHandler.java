/*
 * Contract for gathering and sending diagnostics for a given user id.
 */
package com.dornevik.speedhive.utils;

public interface DiagnosticsHandler {
    void collectAndSendDiagnostics(String userId);

    void prepareToSendAdvDiagnostics(String userId);
}
