/*
 * Names offsets into a license response and looks them up by position; from returns null for any
 * other offset, such as 3 or 5.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models.license

enum class LicenseResponseIndex(val position: Int) {
    PART(0),
    VALID_LICENSE_RECEIVED(1),
    LICENSE_START_DATE(2),
    LICENSE_DAYS_VALID(4),
    LICENSE_ACTIVE(6);

    companion object {
        private val map = values().associateBy(LicenseResponseIndex::position)

        @JvmStatic
        fun from(type: Int) = map[type]
    }
}
