/*
 * Adapts a plain Kotlin function to an RxJava Consumer by invoking it with each value passed to
 * accept.
 */
package com.dornevik.speedhive.services.bluetooth

import io.reactivex.functions.Consumer

private class FunctionConsumer<T : Any>(private val function: (T) -> Unit) : Consumer<T> {
    override fun accept(value: T) {
        function.invoke(value)
    }
}
