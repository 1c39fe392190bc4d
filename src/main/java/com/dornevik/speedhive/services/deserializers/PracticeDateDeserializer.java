/*
 * Parses practice timestamps with a single pattern: a date, a time to the second and a numeric
 * offset such as +0200. The offset in the text takes precedence over the formatter's UTC zone. An
 * unparseable value is reported to analytics and yields the current time rather than an exception.
 */
package com.dornevik.speedhive.services.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class PracticeDateDeserializer implements JsonDeserializer<Date> {
    private static final String[] DATE_FORMATS = new String[]{
            "yyyy-MM-dd'T'HH:mm:ssZ"
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Try all the date formats
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // The input is not trimmed, so a value with fractional seconds fails the pattern
                // at the dot and falls through to the fallback.
                return dateFormat.parse(json.getAsString());
            } catch (ParseException ignored) {

            }
        }

        JsonParseException e = new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported date formats: " + Arrays.toString(DATE_FORMATS));
        AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);

        // On failure the caller gets a plausible current date, and the error shows up only in
        // analytics.
        return new Date();
    }
}
