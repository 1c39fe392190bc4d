package com.dornevik.speedhive.models.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A subscription (licence period) of a device, with the end date the device itself holds; the two
 * end dates differ until the device has been synced.
 */
public class DeviceSubscription implements Serializable {
    public String startDate;
    public String endDate;
    @SerializedName("device_end_date")
    public String deviceEndDate;
    public int availableDays;
    public String subscriptionType;
    public String id;
}
