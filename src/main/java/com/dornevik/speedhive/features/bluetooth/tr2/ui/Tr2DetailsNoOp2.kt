/*
 * A singleton callback that ignores every invocation, shared by all callers.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

internal object Tr2DetailsNoOp2 : () -> Unit {
    override operator fun invoke() {}
}
