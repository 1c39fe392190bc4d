/*
 * Serializable organizer record with name, city, web URL, logo reference and country.
 */
package com.dornevik.speedhive.models.eventresults;

import java.io.Serializable;

public class Organization implements Serializable {
    public int id;
    public String name;
    public String city;
    public String url;
    public String logo;
    public Country country;
}
