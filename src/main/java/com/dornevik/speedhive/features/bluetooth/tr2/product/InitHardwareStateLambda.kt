/*
 * Fetches firmware metadata for a hardware revision, then discovers and connects the Bluetooth
 * device, in that order.
 */
package com.dornevik.speedhive.features.bluetooth.tr2.product

private class InitHardwareStateLambda(private val vm: Tr2ProductDetailsVmImpl) {

    suspend operator fun invoke(hwRevision: Int) {
        vm.fetchFwMetadata(hwRevision)
        vm.tr2BluetoothService.discoverAndConnectDevice(hwRevision)
    }
}
