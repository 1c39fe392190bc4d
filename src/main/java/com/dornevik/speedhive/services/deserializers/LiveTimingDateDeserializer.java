/*
 * Parses live-timing strings into java.util.Date in UTC, trimming fractional seconds beyond three
 * digits and trying each pattern in order. A value that no pattern accepts is reported to
 * analytics and replaced by the current time instead of failing deserialization.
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

public class LiveTimingDateDeserializer implements JsonDeserializer<Date> {
    /**
     * Time-only patterns come first and leave the date at 1 January 1970 UTC. A shorter fraction
     * such as .12 is not padded, so it reads as 12 milliseconds.
     */
    private static final String[] DATE_FORMATS = new String[]{
            "HH:mm:ss.SSS",
            "dd-MM-yyyy HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "HH:mm:ss"
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Fractional seconds beyond milliseconds are dropped, as the patterns read them as milliseconds
        String value = json.getAsString().replaceFirst("(\\.\\d{3})\\d+", "$1");
        // Try all the date formats
        for (String format : DATE_FORMATS) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                return dateFormat.parse(value);
            } catch (ParseException ignored) {

            }
        }

        JsonParseException e = new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported date formats: " + Arrays.toString(DATE_FORMATS));
        // The exception is reported, not thrown. Callers get the current time and cannot tell this
        // fallback from a real value.
        AnalyticsManager.getInstance().trackException(this.getClass().getName(), e);

        return new Date();
    }
}
