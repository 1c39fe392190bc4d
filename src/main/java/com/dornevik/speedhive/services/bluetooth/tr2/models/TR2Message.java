/*
 * Base TR2 message: one command byte followed by a payload array. getByteArray flattens it to the
 * command byte then the payload. The Parcelable support writes and reads the same two fields in
 * the same order, so a message can pass through an Android Parcel.
 */
package com.dornevik.speedhive.services.bluetooth.tr2.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class TR2Message implements Parcelable {
	
	private byte commandId;
	private byte[] payload;
	
	/**
	 * Payload is varargs, so subclasses can pass nothing, single bytes or a whole array.
	 */
	TR2Message(byte commandId, byte... payload) {
		this.commandId = commandId;
		this.payload = payload;
	}
	
	public TR2Command getCommand() {
		return TR2Command.from(commandId);
	}
	
	public byte[] getPayload() {
		return payload;
	}
	
	/**
	 * For example, command 0x05 with payload {1, 2} yields {0x05, 1, 2}, and an empty payload
	 * yields the command byte alone.
	 */
	public byte[] getByteArray() {
		ByteArrayOutputStream writeBytes = new ByteArrayOutputStream();
		writeBytes.write(this.commandId);
		// The catch is there because write(byte[]) is declared on OutputStream to throw
		// IOException; a byte array stream does not fail on it.
		try {
			if (this.payload.length > 0) {
				writeBytes.write(this.payload);
			}
		} catch (IOException e) {
			AnalyticsManager.getInstance().trackException(TR2Message.class.getSimpleName(), e);
			e.printStackTrace();
		}
		return writeBytes.toByteArray();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.commandId);
		dest.writeByteArray(this.payload);
		
	}
	
	/**
	 * Reads in exactly the order writeToParcel wrote: command byte first, then the payload array.
	 */
	protected TR2Message(Parcel in) {
		this.commandId = in.readByte();
		this.payload = in.createByteArray();
	}
	
	public static final Creator<TR2Message> CREATOR = new Creator<TR2Message>() {
		@Override
		public TR2Message createFromParcel(Parcel source) {return new TR2Message(source);}
		
		@Override
		public TR2Message[] newArray(int size) {return new TR2Message[size];}
	};
}
