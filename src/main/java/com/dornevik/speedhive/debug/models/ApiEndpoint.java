/*
 * Lists the API backends the debug tools can switch between, each with a stable integer code that
 * maps back to its constant.
 */
package com.dornevik.speedhive.debug.models;

import java.util.HashMap;
import java.util.Map;

public enum ApiEndpoint {

    PROD(0),
    STAGING(1);

    private static final Map<Integer, ApiEndpoint> intToTypeMap = new HashMap<Integer, ApiEndpoint>();

    static {
        for (ApiEndpoint type : values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    private final int value;

    ApiEndpoint(final int value) {
        this.value = value;
    }

    public int getValue() {
        return this.value;
    }

    /**
     * Looks the code up in the map filled by the static block. Unknown codes fall back to PROD, so
     * fromInt(1) gives STAGING and fromInt(7) gives PROD.
     */
    public static ApiEndpoint fromInt(final int i) {
        final ApiEndpoint type = intToTypeMap.get(i);

        return (type == null) ? PROD : type;
    }
}
