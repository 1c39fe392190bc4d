/*
 * Describes how a chip product is shown: a display name, an image identifier, a learn-more link
 * and a type, each read by Gson from the snake_case key in its annotation.
 */
package com.dornevik.speedhive.models.products;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public final class ChipDisplayDataModel implements Serializable {

    @SerializedName("chip_display_name")
    public String chipDisplayName;

    @SerializedName("chip_img_identifier")
    public String chipImgIdentifier;

    @SerializedName("chip_learn_more_url")
    public String chipLearnMoreUrl;

    @SerializedName(value = "chip_type")
    public String chipType;

    public static final int $stable = 8;
}
