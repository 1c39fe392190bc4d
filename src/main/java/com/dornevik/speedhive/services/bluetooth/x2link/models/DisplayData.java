/*
 * Extends the diagnostic record with a display status and a vendor, each decoded from a raw
 * integer code through a lookup map. Connection state is judged on the status instead of the
 * serial number. Both setters refresh the inherited update stamp.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class DisplayData extends DiagnosticData
{
    private Status status = Status.UNKNOWN;
    private Vendor vendor = Vendor.UNKNOWN;

    /**
     * Does not call the parent, so the serial number plays no part: UNKNOWN gives LOADING,
     * NO_DISPLAY gives DISCONNECTED, and any other status gives CONNECTED. More than 2000 ms
     * without a write forces DISCONNECTED.
     */
    @Override
    public ConnectionState getConnectionState()
    {
        ConnectionState connectionState = ConnectionState.LOADING;

        if (this.status != Status.UNKNOWN)
            connectionState = ConnectionState.CONNECTED;

        if (this.status == Status.NO_DISPLAY)
            connectionState = ConnectionState.DISCONNECTED;

        Date currentDate = new Date();
        long now = currentDate.getTime();
        if (now - this.lastUpdatedMillis > 2000)
        {
            connectionState = ConnectionState.DISCONNECTED;
        }

        return connectionState;
    }

    public enum Vendor
    {
        UNKNOWN(0xFFFF),
        DORNEVIK(0x0000),
        AIM(0x0001),
        UNIPRO(0x0002);

        /**
         * Filled once in the static block from every constant's code, so each code maps back to
         * its constant.
         */
        private static final Map<Integer, Vendor> intToTypeMap = new HashMap<Integer, Vendor>();

        static
        {
            for (Vendor type : Vendor.values())
                intToTypeMap.put(type.value, type);
        }

        private final int value;

        private Vendor(int value)
        {
            this.value = value;
        }

        /**
         * Narrows to short, so UNKNOWN's 0xFFFF comes back as -1.
         */
        public short getValue()
        {
            return (short)value;
        }

        /**
         * Any unmapped code, for example 7, falls back to UNKNOWN rather than returning null.
         */
        public static Vendor fromInt(int i)
        {
            Vendor type = intToTypeMap.get(i);
            if (type == null)
                return Vendor.UNKNOWN;
            return type;
        }
    }

    public enum Status
    {
        UNKNOWN(0xFF),
        NO_DISPLAY(0x00),
        UNAUTHENTICATED(0x01),
        AUTHENTICATED(0x02);

        private static final Map<Integer, Status> intToTypeMap = new HashMap<Integer, Status>();

        static
        {
            for (Status type : Status.values())
                intToTypeMap.put(type.value, type);
        }

        private final int value;

        private Status(int value)
        {
            this.value = value;
        }

        public short getValue()
        {
            return (short)value;
        }

        public static Status fromInt(int i)
        {
            Status type = intToTypeMap.get(i);
            if (type == null)
                return Status.UNKNOWN;
            return type;
        }
    }

    public Status getStatus()
    {
        return status;
    }

    /**
     * Takes the raw code; an unmapped value such as 0x10 is stored as UNKNOWN, which makes
     * getConnectionState report LOADING.
     */
    public void setStatus(int status)
    {
        this.status = Status.fromInt(status);
        setLastUpdated();
    }

    public Vendor getVendor()
    {
        return vendor;
    }

    public void setVendor(int vendor)
    {
        this.vendor = Vendor.fromInt(vendor);
        setLastUpdated();
    }
}
