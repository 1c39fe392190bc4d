package com.dornevik.speedhive.utils.extensions

import androidx.compose.runtime.Immutable

/**
 * Wraps a value so that Jetpack Compose treats it as immutable and does not trigger
 * redundant recompositions.
 */
@Immutable
data class ImmutableWrapper<T>(val value: T)
