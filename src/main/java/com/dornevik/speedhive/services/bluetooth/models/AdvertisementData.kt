/*
 * Decodes a fixed 22-byte advertisement payload into device type, connectable flag, transponder
 * number, firmware version, license window and a hex-encoded tvc string. The byte-array
 * constructor does all of the parsing and fills every field. The offsets in the companion object
 * define the layout. The licence dates are derived from SpeedhiveConstants.YEAR_2000 plus the day
 * counts. The string helpers, snapshot, equals and hashCode all read these parsed fields. The
 * no-arg constructor leaves the lateinit fields unset.
 */
package com.dornevik.speedhive.services.bluetooth.models

import android.os.Parcelable
import com.dornevik.speedhive.SpeedhiveConstants
import com.dornevik.speedhive.services.bluetooth.tr2.models.DornevikDevice
import com.dornevik.speedhive.utils.bytes.ByteUtils
import com.dornevik.speedhive.utils.nordicutils.hasBitSet
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT16
import com.polidea.rxandroidble2.helpers.ValueInterpreter.FORMAT_UINT8
import com.polidea.rxandroidble2.helpers.ValueInterpreter.getIntValue
import kotlinx.parcelize.Parcelize
import org.joda.time.DateTime
import java.util.Date

@Parcelize
open class AdvertisementData() : Parcelable {
	/**
	 * This is set only by the byte constructor. Reading it before that throws
	 * UninitializedPropertyAccessException, which also breaks snapshot, equals and hashCode.
	 */
	lateinit var tvc: String
	@JvmField var connectable: Boolean = false
	@JvmField var transponderNumber: Int = 0
	@JvmField var firmwareMajorVersion: Int = 0
	@JvmField var firmwareMinorVersion: Int = 0
	@JvmField var licenseStartDateFrom2000: Int = 0
	/**
	 * 65535 marks an unlimited licence and 0 marks an expired one. Any other value counts as a
	 * plain number of days.
	 */
	@JvmField var licenseDaysValid: Int = 0
	@JvmField var licenseUnlimited: Boolean = false
	@JvmField var licenseExpired: Boolean = false
	@JvmField var developmentVersion: Boolean = false
	lateinit var licenseEndDateUTC: DateTime

	/**
	 * This is the same instant as licenseEndDateUTC, converted to java.util.Date.
	 */
	val licenseEndDateLocal: Date
		get() = licenseEndDateUTC.toDate()
	var deviceType: DornevikDevice? = null
	lateinit var licenseStartDateUTC: DateTime

	/**
	 * For example, major 3, minor 12 with the development bit set gives "3.12.0-dev". Without the
	 * bit it gives "3.12.0".
	 */
	val firmwareVersion: String
		get() {
			val dev = if (developmentVersion) "-dev" else ""
			return String.format("%s.%s.0%s", firmwareMajorVersion, firmwareMinorVersion, dev)
		}

	val firmwareVersionShort: String
		get() = "$firmwareMajorVersion.$firmwareMinorVersion"

	/**
	 * Every key ends in "=". A HashMap gives no fixed iteration order. A null deviceType appears
	 * as the text "null".
	 */
	open val snapshot: Map<String, String>
		get() {
			val map = HashMap<String, String>()
			map.put("deviceType=", deviceType.toString())
			map.put("connectable=", connectable.toString())
			map.put("transponderNumber=", transponderNumber.toString())
			map.put("developmentVersion=", developmentVersion.toString())
			map.put("firmwareMajorVersion=", firmwareMajorVersion.toString())
			map.put("firmwareMinorVersion=", firmwareMinorVersion.toString())
			map.put("licenseStartDateFrom2000=", licenseStartDateFrom2000.toString())
			map.put("licenseDaysValid=", licenseDaysValid.toString())
			map.put("licenseUnlimited=", licenseUnlimited.toString())
			map.put("licenseExpired=", licenseExpired.toString())
			map.put("tvc=", tvc)
			map.put("licenseStartDateUTC=", licenseStartDateUTC.toString())
			map.put("licenseEndDateUTC=", licenseEndDateUTC.toString())
			return map
		}

	constructor(bytes: ByteArray) : this() {
		// Only a payload of exactly 22 bytes is accepted. Any other size throws
		// IllegalArgumentException before any field is set.
		if (bytes.size != ADVERTISEMENT_DATA_LENGTH) {
			throw IllegalArgumentException("invalid ADVERTISEMENT_DATA_LENGTH: " + bytes.size)
		}

		deviceType = DornevikDevice.from(getIntValue(bytes, FORMAT_UINT8, FIELD_DEVICE_ID_POS))
		// Reads bit position 5 of the status byte through hasBitSet.
		connectable = bytes[FIELD_STATUS_POS].hasBitSet(5)

		// First field  transponderNumber
		transponderNumber = (getIntValue(bytes, FORMAT_UINT8, FIELD_TRANSP_NUMBER_POS_2) shl 16) or
				(getIntValue(bytes, FORMAT_UINT8, FIELD_TRANSP_NUMBER_POS_1) shl 8) or
				// Byte 2 is the low byte, byte 3 the middle byte and byte 4 the high byte of a
				// 24-bit value. For example, bytes 0x39, 0x30, 0x00 give 0x003039, which is 12345.
				getIntValue(bytes, FORMAT_UINT8, FIELD_TRANSP_NUMBER_POS_0)

		// Second field
		// [development bit][7-bit major][8-bit minor]
		val fwAll = getIntValue(bytes, FORMAT_UINT16, FIELD_FW_VERSION_POS)
		// FORMAT_UINT16 reads bytes 6 and 7 little-endian. For example, 0x0C then 0x83 give
		// 0x830C. Bit 15 is set, so this is a development build, the major version is 0x83 & 0x7F
		// = 3 and the minor version is 0x0C = 12.
		developmentVersion = (fwAll shr 15 and 0x01) == 1
		firmwareMajorVersion = fwAll shr 8 and 0x7F
		firmwareMinorVersion = fwAll and 0xFF

		// Third field [start date since 2000][valid days]
		licenseStartDateFrom2000 = getIntValue(bytes, FORMAT_UINT16, FIELD_LICENSE_START_DATE_POS)
		licenseDaysValid = getIntValue(bytes, FORMAT_UINT16, FIELD_LICENSE_DAY_VALID_POS)
		// 65535 is the largest 16-bit value. Values between 1 and 65534 leave both the unlimited
		// and expired flags false.
		licenseUnlimited = licenseDaysValid == 65535
		licenseExpired = licenseDaysValid == 0

		// copyOfRange excludes its end index, so this encodes the 8 bytes at positions 14 to 21.
		tvc = ByteUtils.byteArrayToHexString(bytes.copyOfRange(FIELD_TVC_START_POS, FIELD_TVC_END_POS))

		licenseStartDateUTC = (SpeedhiveConstants.YEAR_2000.plusDays(licenseStartDateFrom2000))
		// The end date is the start date plus the valid days. For example, start 100 and days 30
		// give YEAR_2000 plus 100 days and YEAR_2000 plus 130 days. When days is 0, the end equals
		// the start.
		licenseEndDateUTC = (SpeedhiveConstants.YEAR_2000.plusDays(licenseStartDateFrom2000)
				.plusDays(licenseDaysValid))
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Classes must match exactly, so a subclass instance never equals a base instance with the
		// same fields.
		if (javaClass != other?.javaClass) return false

		other as AdvertisementData

		if (connectable != other.connectable) return false
		if (transponderNumber != other.transponderNumber) return false
		if (firmwareMajorVersion != other.firmwareMajorVersion) return false
		if (firmwareMinorVersion != other.firmwareMinorVersion) return false
		if (licenseStartDateFrom2000 != other.licenseStartDateFrom2000) return false
		if (licenseDaysValid != other.licenseDaysValid) return false
		if (licenseUnlimited != other.licenseUnlimited) return false
		if (licenseExpired != other.licenseExpired) return false
		if (developmentVersion != other.developmentVersion) return false
		if (licenseEndDateUTC != other.licenseEndDateUTC) return false
		if (deviceType != other.deviceType) return false
		if (licenseStartDateUTC != other.licenseStartDateUTC) return false
		if (tvc != other.tvc) return false

		return true
	}

	/**
	 * Combines the same fields that equals compares, keeping equal objects on equal hashes.
	 */
	override fun hashCode(): Int {
		var result = connectable.hashCode()
		result = 31 * result + transponderNumber
		result = 31 * result + firmwareMajorVersion
		result = 31 * result + firmwareMinorVersion
		result = 31 * result + licenseStartDateFrom2000
		result = 31 * result + licenseDaysValid
		result = 31 * result + licenseUnlimited.hashCode()
		result = 31 * result + licenseExpired.hashCode()
		result = 31 * result + developmentVersion.hashCode()
		result = 31 * result + licenseEndDateUTC.hashCode()
		result = 31 * result + (deviceType?.hashCode() ?: 0)
		result = 31 * result + licenseStartDateUTC.hashCode()
		result = 31 * result + tvc.hashCode()
		return result
	}

	companion object {
		/**
		 * These are byte offsets into the 22-byte payload. Positions 5 and 12 are exposed but not
		 * read by this class.
		 */
		protected const val ADVERTISEMENT_DATA_LENGTH = 22
		protected const val FIELD_DEVICE_ID_POS = 0
		const val FIELD_STATUS_POS = 1
		protected const val FIELD_TRANSP_NUMBER_POS_0 = 2
		protected const val FIELD_TRANSP_NUMBER_POS_1 = 3
		protected const val FIELD_TRANSP_NUMBER_POS_2 = 4
		const val FIELD_BATTERY_STATUS_POS = 5
		protected const val FIELD_FW_VERSION_POS = 6
		protected const val FIELD_LICENSE_START_DATE_POS = 8
		protected const val FIELD_LICENSE_DAY_VALID_POS = 10
		const val FIELD_RTC_CURRENT_DATE_FROM2000_POS = 12
		protected const val FIELD_TVC_START_POS = 14
		protected const val FIELD_TVC_END_POS = 22
	}
}
