/*
 * Parses received bytes: byte 0 is the command and the rest is copied out as the payload, which is
 * empty when only one byte arrived.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

import java.util.Arrays;

public class TR2Response extends TR2Message {
	
	public TR2Response(byte[] bytes) {
		super(bytes[0], bytes.length > 1 ? Arrays.copyOfRange(bytes, 1, bytes.length) : new byte[0]);
	}
}
