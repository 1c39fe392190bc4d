/*
 * Holds one subscription record of a transponder as date strings, a day count and an id, with
 * transponder_end_date mapped to transponderEndDate.
 */
package com.dornevik.speedhive.models.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TransponderSubscription implements Serializable {
    public String startDate;
    public String endDate;
    @SerializedName("transponder_end_date")
    public String transponderEndDate;
    public int availableDays;
    public String subscriptionType;
    public String id;

}
