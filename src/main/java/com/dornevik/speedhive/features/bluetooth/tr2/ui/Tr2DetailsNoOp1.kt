/*
 * A singleton zero-argument callback that does nothing when invoked.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.ui

internal object Tr2DetailsNoOp1 : () -> Unit {
    override operator fun invoke() {}
}
