/*
 * Returns the first element matching the predicate, or the given default when none matches.
 */
package com.dornevik.speedhive.utils

inline fun <T> Iterable<T>.firstOrElse(predicate: (T) -> Boolean, defaultValue: T): T {
    for (element in this) {
        if (predicate(element)) return element
    }
    return defaultValue
}
