/*
 * Converts Joda DateTime values to and from JSON strings in ISO-8601 form for Gson: serialize
 * writes the full date-time with milliseconds and offset, and deserialize reads it back.
 */
package com.dornevik.speedhive.services.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.joda.time.DateTime
import org.joda.time.format.ISODateTimeFormat

class DateTimeAdapter : JsonSerializer<DateTime?>, JsonDeserializer<DateTime?> {
    override fun serialize(time: DateTime?, type: Type?, context: JsonSerializationContext?): JsonElement {
        val str = ISODateTimeFormat.dateTime().print(time)
        return JsonPrimitive(str)
    }

    override fun deserialize(element: JsonElement?, type: Type?, context: JsonDeserializationContext?): DateTime? {
        // Null or empty text gives a null DateTime instead of a parse attempt.
        return if (element?.asString != null && element.asString.isNotEmpty()) {
            // withOffsetParsed keeps the offset written in the text, so text ending in +02:00
            // comes back in a +02:00 zone rather than the default zone.
            ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(element.asString)
        } else {
            null
        }
    }
}
