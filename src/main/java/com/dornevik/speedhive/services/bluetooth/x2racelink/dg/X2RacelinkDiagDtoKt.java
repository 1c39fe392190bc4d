/*
 * Holds constants for diagnostics JSON: a version string and a shared Joda formatter that prints
 * and parses day-month-year dates in UTC.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink.dg;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class X2RacelinkDiagDtoKt {
    private static final String X2_RACELINK_DIAGNOSTICS_JSON_VERSION = "1.0.0";
    private static final String DATE_PATTERN = "dd-MM-yyyy";
    static final DateTimeFormatter UTC_DATE_FORMATTER = DateTimeFormat.forPattern(DATE_PATTERN).withZone(DateTimeZone.UTC);
}
