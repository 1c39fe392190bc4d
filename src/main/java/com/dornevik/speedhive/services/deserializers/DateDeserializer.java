/*
 * Parses JSON strings into java.util.Date for Gson, accepting full timestamps, plain dates and
 * bare times. The fractional seconds are first cut or padded to three digits. Each date pattern is
 * tried in order, then each time pattern. The first pattern that parses wins, and if none does, a
 * JsonParseException is thrown.
 */
package com.dornevik.speedhive.services.deserializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateDeserializer implements JsonDeserializer<Date> {
    /**
     * Order matters: parse(String) may stop before the end of the text, so a shorter pattern
     * placed earlier could accept a longer value and drop its time or offset.
     */
    private static final String[] DATE_FORMATS = new String[]{
            "dd-MM-yyyy HH:mm:ss.SSS",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSSSSZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd"
    };

    /**
     * Time-only patterns leave the date fields unset, so a value like 1:23.456 becomes a Date on 1
     * January 1970 in the default time zone.
     */
    private static final String[] TIME_FORMATS = new String[]{
            "HH:mm:ss.SSS",
            "HH:mm:ss.SSSSSSS",
            "H:mm:ss.SSSSSSS",
            "mm:ss.SSSSSSS",
            "m:ss.SSSSSSS",
            "ss.SSSSSSS",
            "s.SSSSSSS",
            "HH:mm:ss.SS",
            "H:mm:ss.SS",
            "mm:ss.SS",
            "m:ss.SS",
            "ss.SS",
            "s.SS",
            "HH:mm:ss",
            "H:mm:ss",
            "mm:ss",
            "m:ss",
            "ss",
            "s"
    };

    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        String value = normalizeFraction(json.getAsString());
        // Try all the date formats
        for (String format : DATE_FORMATS) {
            try {
                // A new formatter is made for each attempt because SimpleDateFormat keeps mutable
                // state. No zone is set, so patterns without an offset use the default time zone.
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                return dateFormat.parse(value);
            } catch (ParseException ignored) {
            }
        }

        // Try the time formats
        for (String format : TIME_FORMATS) {
            try {
                SimpleDateFormat dateFormat = new SimpleDateFormat(format, Locale.getDefault());
                return dateFormat.parse(value);
            } catch (ParseException ignored) {
            }
        }

        JsonParseException e = new JsonParseException("Unparseable date: \"" + json.getAsString() + "\". Supported date formats: " + Arrays.toString(DATE_FORMATS) +
                "Supported time formats: " + Arrays.toString(TIME_FORMATS));

        throw e;
    }

    private static final Pattern FRACTION = Pattern.compile("\\.(\\d+)");

    // SimpleDateFormat reads the fraction as a count of milliseconds, so bring it to three digits.
    private static String normalizeFraction(String value) {
        Matcher m = FRACTION.matcher(value);
        if (!m.find()) {
            return value;
        }
        // Pads with zeros, then keeps three digits: .1234567 becomes .123, .5 becomes .500 and .12
        // becomes .120. Only the first dot followed by digits is changed.
        String digits = (m.group(1) + "00").substring(0, 3);
        return value.substring(0, m.start(1)) + digits + value.substring(m.end(1));
    }
}
