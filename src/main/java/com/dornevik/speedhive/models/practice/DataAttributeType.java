/*
 * Kinds of lap data attribute, each tied to the string resource used as its display title with
 * units.
 */
package com.dornevik.speedhive.models.practice;

import com.dornevik.speedhive.R;

public enum DataAttributeType {
    VOLTAGE(R.string.voltage_w_units),
    TEMPERATURE(R.string.temp_w_units);

    private int titleResId;

    DataAttributeType(int titleResId){
        this.titleResId = titleResId;
    }

    public int getTitleResId(){
        return titleResId;
    }
}
