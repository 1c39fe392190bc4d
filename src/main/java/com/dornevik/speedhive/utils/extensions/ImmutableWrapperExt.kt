/*
 * Wraps any value and lets `val x by wrapper` read the wrapped value directly.
 */
@file:JvmName("ImmutableWrapperKt")

package com.dornevik.speedhive.utils.extensions

import kotlin.reflect.KProperty

fun <T> T.toImmutableWrapper() : ImmutableWrapper<T> = ImmutableWrapper(this)

operator fun <T> ImmutableWrapper<T>.getValue(nothing: Nothing?, property: KProperty<*>) = value
