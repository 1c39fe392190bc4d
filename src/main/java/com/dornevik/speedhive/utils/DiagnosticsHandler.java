package com.dornevik.speedhive.utils;

public interface DiagnosticsHandler {
    void collectAndSendDiagnostics(String str);

    void prepareToSendAdvDiagnostics(String str);
}
