/*
 * Declares an empty class in the diagnostics package, with no fields or methods.
 */
package com.dornevik.speedhive.models.diagnostics;

public class TransponderDiagnosticLog {}
