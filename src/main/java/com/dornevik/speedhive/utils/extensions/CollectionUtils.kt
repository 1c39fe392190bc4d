/*
 * Returns the first element that matches predicate, or defaultValue when none does.
 */
package com.dornevik.speedhive.utils.extensions

fun <T> Iterable<T>.firstOrElse(predicate: (T) -> Boolean, defaultValue: T): T {
    for (element in this) { if (predicate(element)) return element }
    return defaultValue
}
