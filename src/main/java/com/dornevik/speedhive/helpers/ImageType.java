/*
 * Names image kinds used to look up image URLs; getEntries returns them as a Kotlin EnumEntries
 * list in declaration order, built once.
 */
package com.dornevik.speedhive.helpers;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum  ImageType {
    Avatar,
    Tx,
    ProductThumbnail,
    ProductFullSize;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
