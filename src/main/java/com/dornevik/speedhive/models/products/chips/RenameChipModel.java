/*
 * Mutable holder for renaming a chip, with nullable chip number, name and chip code behind getters
 * and setters. @Keep stops code shrinking from removing or renaming the class.
 */
package com.dornevik.speedhive.models.products.chips;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

@Keep
public final class RenameChipModel {

    /**
     * Static marker, unused by this class's own code.
     */
    public static final int $stable = 8;

    /**
     * Boxed Long, so null can stand for an unset chip number, unlike a primitive that would
     * default to 0.
     */
    @Nullable
    private Long chipNumber;

    @Nullable
    private String name;

    @Nullable
    private String chipCode;

    @Nullable
    public final Long getChipNumber() {
        return this.chipNumber;
    }

    public final void setChipNumber(@Nullable Long chipNumber) {
        this.chipNumber = chipNumber;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    public final String getChipCode() {
        return this.chipCode;
    }

    public final void setChipCode(@Nullable String chipCode) {
        this.chipCode = chipCode;
    }
}
