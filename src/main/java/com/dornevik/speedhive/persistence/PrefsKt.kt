/*
 * Holds preference key names and two helpers. getObject reads a Gson-serialized value through
 * Prefs.get and decodes it, and SharedPreferences.set picks the typed putter for a value and
 * writes it with apply.
 */
@file:JvmName("PrefsKt")

package com.dornevik.speedhive.persistence

import android.content.SharedPreferences
import com.google.gson.reflect.TypeToken
import com.dornevik.speedhive.utils.extensions.gson

private const val HAD_CRASH_KEY = "hadCrash"
private const val PREFERENCES_NAME = "userPreferences"
private const val PREF_TRACK_STATUS_KEY = "track_status"
private const val PREF_COUNTRIES_KEY = "cached_countries"
private const val PREF_SHOWN_POPUPS_KEY = "shown_popups_ids"
private const val PREF_MSG_CONSUMED_KEY = "consumed_messages"

/**
 * Being inline with a reified T, the TypeToken captures the full generic type, so a List<Country>
 * decodes into the element type instead of losing it to erasure. A missing key falls back to the
 * default and yields null.
 */
inline fun <reified T> Prefs.getObject(key: String): T? {
    val value = get(key, "")
    return if (value.isEmpty()) {
        null
    } else {
        val type = object : TypeToken<T>() {}.type
        gson.fromJson<T>(value, type)
    }
}

private inline fun SharedPreferences.edit(operation: (SharedPreferences.Editor) -> Unit) {
    val editor = edit()
    operation(editor)
    editor.apply()
}

/**
 * The is String? branch also matches null, so a null value goes to putString rather than throwing.
 * Any type without a branch, for example a Double, reaches the exception.
 */
fun SharedPreferences.set(key: String, value: Any?) {
    when (value) {
        is String? -> edit { it.putString(key, value) }
        is Int -> edit { it.putInt(key, value) }
        is Boolean -> edit { it.putBoolean(key, value) }
        is Float -> edit { it.putFloat(key, value) }
        is Long -> edit { it.putLong(key, value) }
        else -> throw UnsupportedOperationException("Not yet implemented")
    }
}
