/*
 * Outcomes of a transponder claim, read from the JSON strings "OK", "OWNEDBYOTHER" and
 * "NOTALLOWED".
 */
package com.dornevik.speedhive.models.transponder;

import com.google.gson.annotations.SerializedName;

public enum ClaimTransponderStatus {

    @SerializedName("OK")
    OK,
    @SerializedName("OWNEDBYOTHER")
    OWNED_BY_OTHER,
    @SerializedName("NOTALLOWED")
    NOT_ALLOWED

}
