/*
 * Usage states of a device, read from JSON by constant name, each holding the Android string
 * resource used as its label.
 */
package com.dornevik.speedhive.models.products.chips;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.R;

public enum DeviceUsageState {
    @SerializedName("IN_USE")
    IN_USE(R.string.in_use),
    @SerializedName("REPLACED")
    REPLACED(R.string.replaced),
    @SerializedName("OUT_OF_ORDER")
    OUT_OF_ORDER(R.string.out_of_order);

    public int labelResId;

    DeviceUsageState(int labelResId) {
        this.labelResId = labelResId;
    }
}
