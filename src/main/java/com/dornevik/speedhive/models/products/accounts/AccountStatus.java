/*
 * Maps the JSON status codes "0", "1" and "2" to ACTIVE, INACTIVE and DELETED through Gson.
 */
package com.dornevik.speedhive.models.products.accounts;

import com.google.gson.annotations.SerializedName;

public enum AccountStatus {
   @SerializedName("0")
   ACTIVE,
   @SerializedName("1")
   INACTIVE,
   @SerializedName("2")
   DELETED;
}
