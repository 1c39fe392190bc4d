// Stands in for an X2 Link's radio: the GATT side of a link whose CAN bus holds an X2 DataMount
// (CAN device 6) that reports its serial number when polled; a run hands it to FakeRxBleClient.
package com.dornevik.speedhive.services.bluetooth.x2link

import com.dornevik.speedhive.services.bluetooth.BluetoothConfig
import com.dornevik.speedhive.services.bluetooth.FakeGatt
import java.nio.ByteBuffer
import java.nio.ByteOrder

private val notify = BluetoothConfig.X2_LINK_SERVICE_NOTIFY_UUID.uuid

/** The CAN device a request frame goes to (see X2CanRequest.getArray). */
private fun target(frame: ByteArray) = (((frame[1].toInt() and 0xFF) shl 8 or (frame[0].toInt() and 0xFF)) shr 9) and 0x0F

/** A diagnostic report (command 1) of the serial number (offset 0) from a CAN device. */
private fun serialReport(device: Int, serial: Int): ByteArray =
    ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN)
        .putShort(((device shl 5) or 6).toShort()).put(1).put(0).putInt(serial).array()

/** An X2 Link whose DataMount has the given serial number. */
fun fakeX2Link(serial: Int) = FakeGatt { _, frame ->
    if ((frame[0].toInt() and 0x1F) == 2 && target(frame) == 6 && frame[2] == 0.toByte() && frame[3] == 0.toByte()) {
        listOf(notify to serialReport(6, serial))
    } else emptyList()
}
