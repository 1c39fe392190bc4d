/*
 * Null-aware helpers that run a lambda only when some or all of their inputs are non-null. The
 * whenAllNotNull and whenAnyNotNull pairs take either a collection or varargs and pass the block
 * only the non-null values, in their original order. safeLet passes two to five values to the
 * block as non-null typed parameters.
 */
package com.dornevik.speedhive.utils

/**
 * Executes the supplied-block
 * If-all-properties-are-non-null
 */
public inline fun <T : Any, R> Collection<T?>.whenAllNotNull(
    block: (List<T>) -> R,
) {
    // An empty collection passes this check, so the block runs with an empty list.
    if (this.all { it != null }) {
        block(this.filterNotNull())
    }
}

/**
 * Executes the supplied-block
 * If-any-properties-are-non-null
 */
public inline fun <T : Any, R> Collection<T?>.whenAnyNotNull(
    block: (List<T>) -> R,
) {
    // An empty or all-null collection skips the block; otherwise nulls are dropped, so the list
    // may be shorter than the input.
    if (this.any { it != null }) {
        block(this.filterNotNull())
    }
}

/**
 * Executes the supplied-block
 * If-all-properties-are-non-null
 */
public inline fun <T : Any, R> whenAllNotNull(
    vararg options: T?,
    block: (List<T>) -> R,
) {
    if (options.all { it != null }) {
        block(options.filterNotNull())
    }
}

/**
 * Executes the supplied-block
 * If-any-properties-are-non-null
 */
public inline fun <T : Any, R> whenAnyNotNull(
    vararg options: T?,
    block: (List<T>) -> R,
) {
    if (options.any { it != null }) {
        block(options.filterNotNull())
    }
}

inline fun <T1 : Any, T2 : Any, R : Any> safeLet(p1: T1?, p2: T2?, block: (T1, T2) -> R?): R? {
    // Returns null both when any argument is null and when the block itself returns null.
    return if (p1 != null && p2 != null) block(p1, p2) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    block: (T1, T2, T3) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null) block(p1, p2, p3) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    block: (T1, T2, T3, T4) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null) block(p1,
        p2,
        p3,
        p4) else null
}

inline fun <T1 : Any, T2 : Any, T3 : Any, T4 : Any, T5 : Any, R : Any> safeLet(
    p1: T1?,
    p2: T2?,
    p3: T3?,
    p4: T4?,
    p5: T5?,
    block: (T1, T2, T3, T4, T5) -> R?,
): R? {
    return if (p1 != null && p2 != null && p3 != null && p4 != null && p5 != null) block(p1,
        p2,
        p3,
        p4,
        p5) else null
}
