/*
 * Empty marker interface that declares no methods, so types mark themselves by implementing it.
 */
package com.dornevik.speedhive.models.diagnostics;

public interface DeviceDiagnosticLog {
}
