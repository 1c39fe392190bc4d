/*
 * Holds one shared Gson instance, built lazily with custom adapters for Date and Joda DateTime,
 * plus reified helpers that parse JSON and serialize through it.
 */
package com.dornevik.speedhive.utils.extensions

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.dornevik.speedhive.services.deserializers.DateTimeAdapter
import com.dornevik.speedhive.services.deserializers.GsonUtcDateAdapter
import org.joda.time.DateTime
import java.util.Date

val gson by lazy {
    GsonBuilder()
        .registerTypeAdapter(Date::class.java, GsonUtcDateAdapter())
        .registerTypeAdapter(DateTime::class.java, DateTimeAdapter())
        .create()
}

inline fun <reified T> Gson.fromJson(json: String): T = fromJson(json, T::class.java)

fun Any.toJson(): String = gson.toJson(this)

inline fun <reified T> Gson.fromJsonTypeToken(json: String): T {
    // The anonymous TypeToken subclass keeps the full generic type, so a List<Foo> is parsed into
    // Foo objects, which the erased T::class.java would lose.
    val jsonType = object : TypeToken<T>() {}.type
    return fromJson(json, jsonType)
}
