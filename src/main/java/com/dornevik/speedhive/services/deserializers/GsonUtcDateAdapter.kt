/*
 * Gson adapter that turns java.util.Date into a JSON string and back through Joda-Time ISO 8601
 * formatters; both directions work on the epoch-millisecond instant, so a round trip keeps the
 * moment and may change only the offset written in the text.
 */
package com.dornevik.speedhive.services.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date
import org.joda.time.format.ISODateTimeFormat

/**
 * Writes dates as ISO 8601 text in UTC (e.g. "2024-05-01T12:30:00.000Z") and reads ISO 8601 text
 * with any offset back.
 */
class GsonUtcDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {

    /**
     * withZoneUTC fixes the printed offset, so the output never depends on the device's default
     * time zone.
     */
    override fun serialize(date: Date, type: Type?, context: JsonSerializationContext?): JsonElement =
        JsonPrimitive(ISODateTimeFormat.dateTime().withZoneUTC().print(date.time))

    override fun deserialize(element: JsonElement, type: Type?, context: JsonDeserializationContext?): Date {
        try {
            // Text without an offset is read as UTC. An offset in the text is applied to find the
            // instant, and toDate then keeps just that instant.
            return ISODateTimeFormat.dateTimeParser().withZoneUTC().parseDateTime(element.asString).toDate()
        } catch (e: IllegalArgumentException) {
            // Joda reports unparseable text with IllegalArgumentException; wrapping it lets Gson
            // surface it as a JSON parse failure.
            throw JsonParseException(e)
        }
    }
}
