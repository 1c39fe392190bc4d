/*
 * Shared no-op callback: invoking it does nothing and returns Unit.
 */
package com.dornevik.speedhive.activities.screens

internal object FilterDefaultClick : () -> Unit {
    override fun invoke() = Unit
}
