/*
 * Lists the three states a transponder can report. Gson maps each JSON name to its constant, and
 * each constant carries a string resource id for its display label.
 */
package com.dornevik.speedhive.models.products.chips;

import com.google.gson.annotations.SerializedName;
import com.dornevik.speedhive.R;

public enum TransponderState {
    @SerializedName("IN_USE")
    IN_USE(R.string.in_use),
    @SerializedName("REPLACED")
    REPLACED(R.string.replaced),
    @SerializedName("OUT_OF_ORDER")
    OUT_OF_ORDER(R.string.out_of_order);

    public int labelResId;

    TransponderState(int labelResId) {
        this.labelResId = labelResId;
    }
}
