/*
 * Stores a chosen ApiEndpoint for each of four backend areas (event results, live timing, users
 * and products, practice) as integers in shared preferences through SharedPreferencesHelper. Each
 * setter writes getValue(), and the matching getter reads the number back through
 * ApiEndpoint.fromInt.
 */
package com.dornevik.speedhive.helpers;

import android.content.Context;

import com.dornevik.speedhive.debug.models.ApiEndpoint;

public class DebugUserPreferencesHelper
{
    /**
     * Preference keys; changing one orphans the value already stored under the old key.
     */
    private static final String DEBUG_API_ENDPOINT_EVENT_RESULTS = "debugApiEndpointEventResults";
    private static final String DEBUG_API_ENDPOINT_LIVE_TIMING = "debugApiEndpointLiveTiming";
    private static final String DEBUG_API_ENDPOINT_USERS_PRODUCTS = "debugApiEndpointUsersProducts";
    private static final String DEBUG_API_ENDPOINT_PRACTICE = "debugApiEndpointPractice";

    /**
     * Round-tripping depends on ApiEndpoint.fromInt(getValue()) returning the same endpoint.
     */
    public static void setDebugApiEndpointEventResults(Context context, ApiEndpoint widgetApiEndpoint) {
        SharedPreferencesHelper.setInt(context, DEBUG_API_ENDPOINT_EVENT_RESULTS, widgetApiEndpoint.getValue());
    }

    public static ApiEndpoint getDebugApiEndpointEventResults(Context context) {
        // When nothing has been stored, 0 is passed to fromInt, and ApiEndpoint decides which
        // endpoint that maps to.
        return ApiEndpoint.fromInt(SharedPreferencesHelper.getInt(context, DEBUG_API_ENDPOINT_EVENT_RESULTS, 0));
    }

    public static void setDebugApiEndpointLiveTiming(Context context, ApiEndpoint widgetApiEndpoint) {
        SharedPreferencesHelper.setInt(context, DEBUG_API_ENDPOINT_LIVE_TIMING, widgetApiEndpoint.getValue());
    }

    public static ApiEndpoint getDebugApiEndpointLiveTiming(Context context) {
        return ApiEndpoint.fromInt(SharedPreferencesHelper.getInt(context, DEBUG_API_ENDPOINT_LIVE_TIMING, 0));
    }

    public static void setDebugApiEndpointUsersProducts(Context context, ApiEndpoint widgetApiEndpoint) {
        SharedPreferencesHelper.setInt(context, DEBUG_API_ENDPOINT_USERS_PRODUCTS, widgetApiEndpoint.getValue());
    }

    public static ApiEndpoint getDebugApiEndpointUsersProducts(Context context) {
        return ApiEndpoint.fromInt(SharedPreferencesHelper.getInt(context, DEBUG_API_ENDPOINT_USERS_PRODUCTS, 0));
    }

    public static void setDebugApiEndpointPractice(Context context, ApiEndpoint apiEndpoint) {
        SharedPreferencesHelper.setInt(context, DEBUG_API_ENDPOINT_PRACTICE, apiEndpoint.getValue());
    }

    public static ApiEndpoint getDebugApiEndpointPractice(Context context) {
        return ApiEndpoint.fromInt(SharedPreferencesHelper.getInt(context, DEBUG_API_ENDPOINT_PRACTICE, 0));
    }
}
