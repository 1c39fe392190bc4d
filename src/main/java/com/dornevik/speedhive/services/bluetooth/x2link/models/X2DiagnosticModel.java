/*
 * Holds one labelled diagnostic reading for display. An integer value is stored as its decimal
 * string, and toString renders the pair as "key: value".
 */
package com.dornevik.speedhive.services.bluetooth.x2link.models;

public class X2DiagnosticModel {
    public String key = "";
    public String value = "";

    public X2DiagnosticModel(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public X2DiagnosticModel(String key, int value) {
        this(key, String.valueOf(value));
    }

    @Override
    public String toString() {
        return String.format("%s: %s", key, value);
    }
}
