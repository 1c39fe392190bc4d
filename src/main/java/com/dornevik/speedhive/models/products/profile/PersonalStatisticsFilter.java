package com.dornevik.speedhive.models.products.profile;

import java.util.ArrayList;

/**
 * The periods a profile's statistics can be shown for, e.g. "OVERALL" and the seasons.
 */
public class PersonalStatisticsFilter {
    public ArrayList<String> filters;

    public PersonalStatisticsFilter() {
    }
}
