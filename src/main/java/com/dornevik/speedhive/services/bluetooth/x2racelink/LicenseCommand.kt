/*
 * A license command DTO; LICENSE_STATUS is a single opcode byte, 0x02.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

class LicenseCommand(byteArray: ByteArray
) : X2RacelinkDto(byteArray) {

    companion object {
        // No params
        val LICENSE_STATUS = LicenseCommand(byteArrayOf(0x02))
    }

}
