/*
 * Keeps a private analytics tag naming the country filter screen.
 */
package com.dornevik.speedhive.activities;

public final class CountrySelectionActivityKt {
    private static final String ANALYTICS_TAG = "Country Filter Screen";
}
