/*
 * Extends the diagnostic record with a transponder number, a license window, and battery, license,
 * fuse and option codes, and each setter refreshes the inherited update stamp. The parent's
 * serial-based connection check still applies. The license window can be wrapped as a LicenseData
 * of type TRANSPONDER.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

public class TransponderData extends DiagnosticData
{
    private int transponderNumber;
    private int licenseStartDate; // Number of days since 01-01-2000
    private int licenseDaysValid; // Number of days after license start day
    private int batteryStatus;
    private int licenseStatus;
    private int fuseStatus;
    private int options;

    /**
     * Fields start at 0, so getLicenseData on a fresh object gives a zero-day window starting at
     * YEAR_2000.
     */
    public TransponderData() { }

    public int getTransponderNumber()
    {
        return transponderNumber;
    }

    public void setTransponderNumber(int transponderNumber)
    {
        this.transponderNumber = transponderNumber;
        setLastUpdated();;
    }

    public int getLicenseStartDate()
    {
        return licenseStartDate;
    }

    public void setLicenseStartDate(int licenseStartDate)
    {
        this.licenseStartDate = licenseStartDate;
        setLastUpdated();;
    }

    public int getLicenseDaysValid()
    {
        return licenseDaysValid;
    }

    public void setLicenseDaysValid(int licenseDaysValid)
    {
        this.licenseDaysValid = licenseDaysValid;
        setLastUpdated();;
    }

    /**
     * Builds a new LicenseData on each call; both ints are narrowed to short before the dates are
     * computed, so values above 32767 wrap, and 40000 becomes -25536.
     */
    public LicenseData getLicenseData()
    {
        return new LicenseData(LicenseData.LicenseType.TRANSPONDER, (short)getLicenseStartDate(), (short)getLicenseDaysValid());
    }

    public int getBatteryStatus()
    {
        return batteryStatus;
    }

    public void setBatteryStatus(int batteryStatus)
    {
        this.batteryStatus = batteryStatus;
        setLastUpdated();;
    }

    public int getLicenseStatus()
    {
        return licenseStatus;
    }

    public void setLicenseStatus(int licenseStatus)
    {
        this.licenseStatus = licenseStatus;
        setLastUpdated();;
    }

    public int getFuseStatus()
    {
        return fuseStatus;
    }

    public void setFuseStatus(int fuseStatus)
    {
        this.fuseStatus = fuseStatus;
        setLastUpdated();;
    }

    public int getOptions()
    {
        return options;
    }

    public void setOptions(int options)
    {
        this.options = options;
        setLastUpdated();;
    }
}
