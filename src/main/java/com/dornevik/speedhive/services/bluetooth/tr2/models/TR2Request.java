/*
 * Outgoing TR2 requests: a TR2Message plus a retry count and the response matched to it. Fixed
 * requests and request sequences are static fields, while factory methods build requests that
 * carry data, such as a firmware block, a signed clock time or a license split in two. Sequences
 * are lists whose order is the order of their messages. Each request stores its own response, so
 * hasResponse tells whether one has been attached.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

import com.dornevik.speedhive.models.transponder.LicenseFile;
import com.dornevik.speedhive.models.transponder.SignedTime;
import com.dornevik.speedhive.services.bluetooth.tr2.models.diagnostics.DiagnosticsChunk;
import com.dornevik.speedhive.services.bluetooth.tr2.models.license.LicensePart;
import com.dornevik.speedhive.utils.bytes.ByteBufferUtils;
import com.dornevik.speedhive.utils.bytes.ByteUtils;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import timber.log.Timber;

public class TR2Request extends TR2Message {
	
	// default requests
	public static List<TR2Request> GET_INFO = Arrays.asList(
			new TR2Request(TR2Command.GET_INFO.getByte()), new TR2Request(TR2Command.RTC_CHALLENGE.getByte()), new TR2Request(TR2Command.RTC_GET.getByte())
	);
	
	/**
	 * Static requests are single shared instances, so a retry count or response set on one stays
	 * on it across later uses.
	 */
	public static TR2Request PRODUCTION_INFO = new TR2Request(TR2Command.PRODUCTION_INFO.getByte());
	
	public static TR2Request RTC_CHALLENGE = new TR2Request(TR2Command.RTC_CHALLENGE.getByte());
	
	public static TR2Request RTC_SET = new TR2Request(TR2Command.RTC_SET.getByte());
	
	/**
	 * Reads the clock as two messages: the challenge first, then the read.
	 */
	public static List<TR2Request> RTC_GET = Arrays.asList(
			new TR2Request(TR2Command.RTC_CHALLENGE.getByte()), new TR2Request(TR2Command.RTC_GET.getByte())
	);
	
	/**
	 * Nine messages: info, production info and clock, then six diagnostics reads, each selecting
	 * its chunk with a one-byte payload.
	 */
	public static List<TR2Request> LOG_DIAGNOSTICS = Arrays.asList(
			new TR2Request(TR2Command.GET_INFO.getByte()),
			new TR2Request(TR2Command.PRODUCTION_INFO.getByte()),
			new TR2Request(TR2Command.RTC_GET.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.USAGE_SINCE_LAST_CHARGE.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.DEVELOPMENT_STATISTICS.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.BATTERY_INFO.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.SENSOR_INFO.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.USAGE_SINCE_PRODUCTION.getByte()),
			new TR2Request(TR2Command.GET_DIAGNOSTICS.getByte(), DiagnosticsChunk.BATTERY_CHARGING.getByte())
	);
	
	/**
	 * The cast makes the payload array itself null rather than empty, so getPayload returns null
	 * for this instance.
	 */
	public static TR2Request SET_LICENSE = new TR2Request(TR2Command.SET_LICENSE.getByte(), (byte[]) null);
	
	/**
	 * Built from raw bytes rather than a TR2Command constant: command byte 0 with a one-byte
	 * payload.
	 */
	public static TR2Request PRODUCTION_INFO_SET = new TR2Request((byte) 0, (byte) 8);
	
	public static TR2Request SET_SECRET_KEY = new TR2Request((byte) 0, (byte) 9);
	
	public static TR2Request CHECKSUM_SECRET_KEYS = new TR2Request(TR2Command.CHECKSUM_SECRET_KEYS.getByte());
	
	public static TR2Request CLEAR_DIAGNOSTICS = new TR2Request((byte) 0, (byte) 11);
	
	public static TR2Request GET_TVC = new TR2Request(TR2Command.GET_TVC.getByte());
	
	private int retryCounter = 0;
	private TR2Response response = null;
	
	private TR2Request(byte commandId, byte... payload) {
		super(commandId, payload);
	}
	
	public int getRetryCounter() {
		return retryCounter;
	}
	
	/**
	 * Post-increment returns the count before it rises: starting at 0 it returns 0 and leaves 1.
	 */
	public int addRetryCounter() {
		return retryCounter++;
	}
	
	public TR2Response getResponse() {
		return response;
	}
	
	public void setResponse(TR2Response response) {
		this.response = response;
	}
	
	public boolean hasResponse() {
		return response != null;
	}
	
	/**
	 * The buffer is fixed at 18 bytes in little-endian order. For index 300 (0x012C), the first
	 * two bytes would be 0x2C and 0x01. A chunk longer than 16 bytes makes put throw
	 * BufferOverflowException.
	 */
	public static TR2Request FIRMWARE_UPDATE(int index, byte[] chunk) {
		// 2 bytes block index followed by a 16 byte firmware chunk
		ByteBuffer requestPayload = ByteBuffer
			.allocate(18)
			.order(ByteOrder.LITTLE_ENDIAN);
		ByteBufferUtils.putUnsignedShort(requestPayload, index);
		requestPayload.put(chunk);
		
		// array() returns the whole backing array, so the payload is always 18 bytes and a short
		// chunk is padded with zeros.
		return new TR2Request(TR2Command.FIRMWARE_UPDATE.getByte(), requestPayload.array());
	}
	
	/**
	 * Decodes the hex signed time and keeps exactly its first 16 bytes; at two hex characters per
	 * byte, that needs a string of at least 32 characters.
	 */
	public static List<TR2Request> RTC_SET(SignedTime signedTime) {
		ByteArrayOutputStream writeBytes = new ByteArrayOutputStream();
		
		try {
			byte[] array = ByteUtils.hexStringToByteArray(signedTime.getSignedTime());
			// If fewer than 16 bytes were decoded, or decoding fails, the exception is logged and
			// nothing is written, so the request goes out with an empty payload.
			writeBytes.write(array, 0, 16);
		} catch (Exception e) {
			Timber.e(e);
		}
		
		return Collections.singletonList(new TR2Request(TR2Command.RTC_SET.getByte(), writeBytes.toByteArray()));
	}
	
	/**
	 * Splits a 36-byte license into two requests, each payload being a part-marker byte followed
	 * by 18 license bytes: bytes 0 to 17 go in the first and 18 to 35 in the second.
	 */
	public static List<TR2Request> SET_LICENSE(LicenseFile licenseFile) {
		ByteArrayOutputStream licensePartA = new ByteArrayOutputStream();
		ByteArrayOutputStream licensePartB = new ByteArrayOutputStream();
		
		licensePartA.write(LicensePart.FIRST.getByte());
		licensePartB.write(LicensePart.SECOND.getByte());
		
		try {
			// A null license leaves this array empty, so the first write throws and both parts
			// carry only their marker byte.
			byte[] licenseByteArray = new byte[0];
			if (licenseFile != null) {
				licenseByteArray = licenseFile.getLicenseByteArray();
			}
			
			licensePartA.write(licenseByteArray, 0, 18);
			// With 18 to 35 license bytes, only this write fails: the first part is complete and
			// the second holds just its marker. Bytes beyond 36 are ignored.
			licensePartB.write(licenseByteArray, 18, 18);
		} catch (Exception e) {
			Timber.w(e);
		}
		
		return Arrays.asList(
				new TR2Request(TR2Command.SET_LICENSE.getByte(), licensePartA.toByteArray()),
				new TR2Request(TR2Command.SET_LICENSE.getByte(), licensePartB.toByteArray())
		);
	}
}
