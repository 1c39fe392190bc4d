/*
 * Throws the given error, or a default IllegalArgumentException, when a condition is false.
 */
package com.dornevik.speedhive.utils

fun requireOr(value: Boolean, error: Throwable? = null) {
    if (!value) {
        throw error ?: IllegalArgumentException("Failed requirement.")
    }
}
