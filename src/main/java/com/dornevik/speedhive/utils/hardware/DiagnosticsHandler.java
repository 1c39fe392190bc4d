package com.dornevik.speedhive.utils.hardware;

/**
 * Preparing the advertising diagnostics comes before sending them, as the method contracts
 * describe.
 */
public interface DiagnosticsHandler {
    /**
     * Prepares the advertising diagnostics so they can be sent later.
     */
    void prepareToSendAdvDiagnostics(String userId);

    /**
     * Collects the diagnostics data and sends it.
     */
    void collectAndSendDiagnostics(String userId);
}
