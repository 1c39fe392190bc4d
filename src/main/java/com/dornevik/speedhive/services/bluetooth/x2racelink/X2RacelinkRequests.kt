/*
 * Splits a license into two commands, one for each part of the license.
 */
package com.dornevik.speedhive.services.bluetooth.x2racelink

import com.dornevik.speedhive.models.transponder.LicenseFile
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicensePart

import java.io.ByteArrayOutputStream

fun LicenseFile.toLicenseCommands(): Pair<LicenseCommand, LicenseCommand> {
    val licenseCommand1 = ByteArrayOutputStream()
    val licenseCommand2 = ByteArrayOutputStream()

    licenseCommand1.write(1)
    licenseCommand1.write(LicensePart.FIRST.byte.toInt())
    licenseCommand2.write(1)
    licenseCommand2.write(LicensePart.SECOND.byte.toInt())

    // A null license throws IllegalArgumentException. An array shorter than 36 bytes makes write
    // throw. Each command ends up 20 bytes long: the two header bytes plus 18 license bytes.
    requireNotNull(getLicenseByteArray()).apply {
        licenseCommand1.write(this, 0, LICENSE_LENGTH)
        licenseCommand2.write(this, LICENSE_OFFSET, LICENSE_LENGTH)
    }

    return LicenseCommand(licenseCommand1.toByteArray()) to
            LicenseCommand(licenseCommand2.toByteArray())
}

/**
 * With both values at 18, the first part takes bytes 0–17 and the second takes bytes 18–35.
 */
const val LICENSE_OFFSET = 0x12
const val LICENSE_LENGTH = 0x12
