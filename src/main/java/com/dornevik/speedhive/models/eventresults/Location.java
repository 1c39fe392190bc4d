/*
 * Serializable track location with a name, a length as a double with unit and label, and a
 * country.
 */
package com.dornevik.speedhive.models.eventresults;

import java.io.Serializable;

public class Location  implements Serializable{
    public int id;
    public String name;
    public String lengthUnit;
    public String lengthLabel;
    public double length;
    public Country country;
}
