/*
 * Subclass of LapChart that adds no fields or methods of its own.
 */
package com.dornevik.speedhive.models.eventresults.sessions;

public class EmptyLapChart extends LapChart {
}
