/*
 * Turns one BLE scan result into a Parcelable device record that holds the MAC, the advertised
 * name, a serial read from the manufacturer data and the wall-clock time it was seen. createFrom
 * fills every field, and only the serial needs parsing. The DiscoveredDevice accessors return the
 * MAC, that timestamp and a fixed 5000 ms timeout, and isMyDevice is always false. Parceling
 * writes and reads the seven fields in one fixed order.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.dornevik.speedhive.managers.tracking.AnalyticsManager;
import com.dornevik.speedhive.services.bluetooth.compat.ScanRecord;
import com.dornevik.speedhive.services.bluetooth.models.DiscoveredDevice;
import com.polidea.rxandroidble2.scan.ScanResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Date;

public class X2LinkDiscoveredDevice implements DiscoveredDevice, Parcelable {

    /**
     * Returned unchanged by getDiscoveryTimeOutMillis, so every instance reports the same 5000 ms.
     */
    private final static int X2LINK_DISCOVERY_TIME_OUT_MILLIS = 5000;

    public int type;
    public String mac;
    public String name;
    public String serial;
    public String subscriptionTimeLeft;
    public int connectionStatus;
    public long discoveredTimeStampMillis;

    public static X2LinkDiscoveredDevice createFrom(ScanResult scanResult)
    {
        X2LinkDiscoveredDevice lastFound = new X2LinkDiscoveredDevice();
        lastFound.mac = scanResult.getBleDevice().getMacAddress();
        lastFound.type = 0;
        lastFound.name = scanResult.getBleDevice().getName();
        lastFound.serial = getSerial(scanResult);
        lastFound.subscriptionTimeLeft = "11 months";
        lastFound.connectionStatus = 0;
        // Wall-clock milliseconds at creation, which getDiscoveredTimeStampMillis returns as it
        // is.
        lastFound.discoveredTimeStampMillis = (new Date()).getTime();
        return lastFound;
    }

    /**
     * Takes the first manufacturer-specific data entry and reads its first four bytes as a
     * little-endian int, returned in decimal. For example, bytes 0x01 0x02 0x00 0x00 give 513.
     * With fewer than four bytes, getInt throws BufferUnderflowException. That exception, like any
     * other, goes to analytics, and the serial stays empty.
     */
    private static String getSerial(ScanResult scanResult) {
        String serial = "";
        try {
            byte[] scanRecordBytes = scanResult.getScanRecord().getBytes();
            if (scanRecordBytes != null) {
                ScanRecord scanRecord = ScanRecord.parseFromBytes(scanRecordBytes);
                if (scanRecord != null) {
                    byte[] manufacturerData = scanRecord.getManufacturerSpecificData().valueAt(0);
                    if (manufacturerData != null) {
                        ByteBuffer buffer = ByteBuffer.wrap(manufacturerData);
                        if (buffer != null) {
                            // Any bytes after the first four are ignored.
                            serial = String.valueOf(buffer.order(ByteOrder.LITTLE_ENDIAN).getInt());
                        }
                    }
                }
            }
        }
        catch (Exception exception) {
            AnalyticsManager.getInstance().trackException("X2LinkDiscoveredDevice", exception);
        }
        return serial;
    }

    @Override
    public String getMac() {
        return mac;
    }

    @Override
    public long getDiscoveredTimeStampMillis() {
        return discoveredTimeStampMillis;
    }

    @Override
    public boolean isMyDevice() {
        return false;
    }

    @Override
    public long getDiscoveryTimeOutMillis() {
        return X2LINK_DISCOVERY_TIME_OUT_MILLIS;
    }

    public X2LinkDiscoveredDevice() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here must match the Parcel constructor exactly, because fields are read back
     * by position, not by name.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.mac);
        dest.writeString(this.name);
        dest.writeString(this.serial);
        dest.writeString(this.subscriptionTimeLeft);
        dest.writeInt(this.connectionStatus);
        dest.writeLong(this.discoveredTimeStampMillis);
    }

    /**
     * Reads back in the same order writeToParcel writes. Adding a field means changing both
     * methods in step.
     */
    protected X2LinkDiscoveredDevice(Parcel in) {
        this.type = in.readInt();
        this.mac = in.readString();
        this.name = in.readString();
        this.serial = in.readString();
        this.subscriptionTimeLeft = in.readString();
        this.connectionStatus = in.readInt();
        this.discoveredTimeStampMillis = in.readLong();
    }

    /**
     * Parcelable needs this static CREATOR so the platform can rebuild instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<X2LinkDiscoveredDevice> CREATOR = new Parcelable.Creator<X2LinkDiscoveredDevice>() {
        public X2LinkDiscoveredDevice createFromParcel(Parcel source) {
            return new X2LinkDiscoveredDevice(source);
        }

        public X2LinkDiscoveredDevice[] newArray(int size) {
            return new X2LinkDiscoveredDevice[size];
        }
    };
}
