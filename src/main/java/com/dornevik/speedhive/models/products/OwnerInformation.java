package com.dornevik.speedhive.models.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The registered owner of a product as the product service shows it.
 */
public class OwnerInformation implements Serializable {
    @SerializedName("short_name")
    private String shortName;

    @SerializedName("nickname")
    private String nickname;

    public String getShortName() {
        return shortName;
    }

    public String getNickname() {
        return nickname;
    }
}
