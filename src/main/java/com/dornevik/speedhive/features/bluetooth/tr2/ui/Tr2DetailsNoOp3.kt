/*
 * A stateless singleton callback whose invocation has no effect at all.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

internal object Tr2DetailsNoOp3 : () -> Unit {
    override operator fun invoke() {}
}
