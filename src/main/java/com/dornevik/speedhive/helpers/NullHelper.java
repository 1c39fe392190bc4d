/*
 * Returns the value, or the given default when the value is null.
 */
package com.dornevik.speedhive.helpers;

public class NullHelper {

    public static <T> T changeNull(T aValue, T aDefaultValue)
    {
        return aValue == null ? aDefaultValue : aValue;
    }
}
