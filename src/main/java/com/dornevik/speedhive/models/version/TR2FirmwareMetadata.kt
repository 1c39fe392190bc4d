/*
 * Holds optional firmware metadata fields, each null when not given.
 */
package com.dornevik.speedhive.models.version

data class TR2FirmwareMetadata(
    val md5sum: String? = null,

    val minimumNumber: String? = null,

    val number: String? = null,

    val url: String? = null
) {
    /**
     * "3.1" yields 3; a null number or non-numeric leading part yields null.
     */
    fun getMajorVersionNumber() = number?.split(".")?.getOrNull(0)?.toIntOrNull()
}
