/*
 * Plain chip record with id, code number, code, custom name and car id, marked @Parcel for
 * Parceler.
 */
package com.dornevik.speedhive.models.products.chips;

import java.io.Serializable;

import org.parceler.Parcel;

@Parcel
public class ChipModel implements Serializable {

    public int id;
    public int codeNr;
    public String code;
    public String customName;
    public int carId;
}
