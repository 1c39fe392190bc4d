/*
 * Lists the device kinds on the CAN bus with their numeric ids, which are used to address requests
 * and to identify which device a response came from.
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

import java.util.HashMap;
import java.util.Map;

public enum X2CanDevice {
    TRANSPONDER(0),
    RACE_LINK(1),
    RACE_KEY(2),
    RACE_LINK_PROXY(3),
    CAN_CONVERTER(5),
    BLUETOOTH_MODULE(6),
    TOOLING(7),
    BLUETOOTH_PROXY(10),
    DISPLAY(22);

    private final int value;
    /**
     * Reverse lookup filled once when the enum loads, mapping each id to its constant.
     */
    private static final Map<Integer, X2CanDevice> intToTypeMap = new HashMap<>();

    static {
        for (X2CanDevice type : X2CanDevice.values()) {
            intToTypeMap.put(type.value, type);
        }
    }

    X2CanDevice(int i) {
        this.value = i;
    }

    /**
     * Narrowed to short because message ids are stored as shorts.
     */
    public short getValue() {
        return (short) value;
    }

    /**
     * Any id not in the table, such as 4, falls back to TRANSPONDER rather than returning null.
     */
    public static X2CanDevice fromInt(int i) {
        X2CanDevice type = intToTypeMap.get(i);
        if (type == null)
            return TRANSPONDER;
        return type;
    }
}
