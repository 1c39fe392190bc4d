package com.dornevik.speedhive.features.bluetooth.tr2.ui

/**
 * A singleton zero-argument callback that does nothing, shared by every caller.
 */
internal object Tr2ProductScreenNoOp : () -> Unit {
    override operator fun invoke() {}
}
