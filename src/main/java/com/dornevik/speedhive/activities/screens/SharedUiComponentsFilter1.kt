package com.dornevik.speedhive.activities.screens

/**
 * Invoking this object does nothing and always returns Unit.
 */
internal object SharedUiComponentsFilter1 : () -> Unit {
    override fun invoke() = Unit
}
