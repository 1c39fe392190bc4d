/*
 * Holds identity and version numbers reported by a device and tracks when any of them was last
 * written. Every setter stores its value and then stamps lastUpdatedMillis with the current clock.
 * getConnectionState compares that stamp against a 2000 ms window alongside the serial number,
 * while the revision getters turn raw major and minor numbers into display text.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.util.Date;

public class DiagnosticData
{
    private int batchId;
    private int batchIndex;
    private int productionDateSeconds;
    private int productId;
    private int firmwareVersionMajor;
    private int firmwareVersionMinor;
    private int hardwareRevisionMajor;
    private int hardwareRevisionMinor;
    private int serialNumber;

    /**
     * Stamped at construction, so a new object counts as fresh for its first 2000 ms and reports
     * LOADING until a nonzero serial is stored.
     */
    protected long lastUpdatedMillis = new Date().getTime();

    /**
     * Only the low 8 bits of each part are compared: major and minor both 0xFF (or -1) give "-", a
     * major of 0x80 gives for example "DEV.4", and otherwise the full ints are printed, so 3 and
     * 12 give "3.12".
     */
    public String getHardwareRevision()
    {
        if ((byte)hardwareRevisionMajor == -1 && (byte)hardwareRevisionMinor == -1)
            return "-";

        if ((byte)hardwareRevisionMajor == -128)
            return String.format("DEV.%s", hardwareRevisionMinor);

        return String.format("%s.%s", hardwareRevisionMajor, hardwareRevisionMinor);
    }

    public String getFirmwareVersion()
    {
        if ((byte)firmwareVersionMajor == -1 && (byte)firmwareVersionMinor == -1)
            return "-";

        if ((byte)firmwareVersionMajor == -128)
            return String.format("DEV.%s", firmwareVersionMinor);

        return String.format("%s.%s", firmwareVersionMajor, firmwareVersionMinor);
    }

    /**
     * Starts at LOADING and moves to CONNECTED once a nonzero serial has been stored, but any gap
     * over 2000 ms since the last write overrides both: a last write at 10000 with now at 12001
     * gives DISCONNECTED, while a gap of exactly 2000 ms still passes.
     */
    public ConnectionState getConnectionState()
    {
        ConnectionState connectionState = ConnectionState.LOADING;

        if (this.serialNumber != 0)
            connectionState = ConnectionState.CONNECTED;

        Date currentDate = new Date();
        long now = currentDate.getTime();

        if (now - lastUpdatedMillis > 2000)
            return ConnectionState.DISCONNECTED;

        return connectionState;
    }

    /**
     * Connection state
     */
    public enum ConnectionState
    {
        LOADING,
        CONNECTED,
        DISCONNECTED,
        ISSUES;
    }

    public int getSerialNumber()
    {
        return serialNumber;
    }

    /**
     * Like every setter here, this also refreshes the update stamp that getConnectionState relies
     * on.
     */
    public void setSerialNumber(int serialNumber)
    {
        this.serialNumber = serialNumber;
        setLastUpdated();
    }

    public int getBatchId()
    {
        return batchId;
    }

    public void setBatchId(int batchId)
    {
        this.batchId = batchId;
        setLastUpdated();
    }

    public int getProductId()
    {
        return productId;
    }

    public void setProductId(int productId)
    {
        this.productId = productId;
        setLastUpdated();
    }

    /**
     * Widens to long before multiplying so large values do not overflow int: 3000000 seconds gives
     * 3000000000 ms, which is past the int maximum of 2147483647.
     */
    public long getProductionDateMillis()
    {
        return (long)productionDateSeconds * 1000l;
    }

    public void setProductionDateSeconds(int productionDateSeconds)
    {
        this.productionDateSeconds = productionDateSeconds;
        setLastUpdated();
    }

    public int getBatchIndex()
    {
        return batchIndex;
    }

    public void setBatchIndex(int batchIndex)
    {
        this.batchIndex = batchIndex;
        setLastUpdated();
    }

    public int getHardwareRevisionMajor()
    {
        return hardwareRevisionMajor;
    }

    public void setHardwareRevisionMajor(int hardwareRevisionMajor)
    {
        this.hardwareRevisionMajor = hardwareRevisionMajor;
        setLastUpdated();
    }

    public int getHardwareRevisionMinor()
    {
        return hardwareRevisionMinor;
    }

    public void setHardwareRevisionMinor(int hardwareRevisionMinor)
    {
        this.hardwareRevisionMinor = hardwareRevisionMinor;
        setLastUpdated();
    }

    public int getFirmwareVersionMajor()
    {
        return firmwareVersionMajor;
    }

    public void setFirmwareVersionMajor(int firmwareVersionMajor)
    {
        this.firmwareVersionMajor = firmwareVersionMajor;
        setLastUpdated();
    }

    public int getFirmwareVersionMinor()
    {
        return firmwareVersionMinor;
    }

    public void setFirmwareVersionMinor(int firmwareVersionMinor)
    {
        this.firmwareVersionMinor = firmwareVersionMinor;
        setLastUpdated();
    }

    public long getLastUpdatedMillis()
    {
        return lastUpdatedMillis;
    }

    protected void setLastUpdated()
    {
        setLastUpdated(new Date().getTime());
    }

    /**
     * Lets a caller set the stamp to an explicit millisecond time instead of the current clock,
     * which moves the 2000 ms staleness window directly.
     */
    public void setLastUpdated(long lastUpdatedMillis)
    {
        this.lastUpdatedMillis = lastUpdatedMillis;
    }
}
