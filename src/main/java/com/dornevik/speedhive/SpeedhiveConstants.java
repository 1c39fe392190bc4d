package com.dornevik.speedhive;

import android.content.Context;

import com.dornevik.speedhive.debug.models.ApiEndpoint;
import com.dornevik.speedhive.di.ServerSettingConfig;
import com.dornevik.speedhive.helpers.DebugUserPreferencesHelper;
import com.dornevik.speedhive.helpers.Endpoint;
import com.dornevik.speedhive.helpers.ImageType;
import com.dornevik.speedhive.helpers.SpeedhiveConfig;
import com.dornevik.speedhive.helpers.SpeedhiveConfigProduction;
import com.dornevik.speedhive.helpers.SpeedhiveConfigStaging;
import com.dornevik.speedhive.utils.BuildConfiguration;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

/**
 * App-wide constants, and static access to the production endpoints for the older code that has no
 * injected SpeedhiveConfig (in a debug build, the debug drawer's choice for four of the APIs).
 */
public final class SpeedhiveConstants {

    /**
     * Day and year counts from the devices are counted from this moment (2000-01-01, UTC).
     */
    public static final DateTime YEAR_2000 = new DateTime(2000, 1, 1, 0, 0, DateTimeZone.UTC);

    public static final List<Integer> SUPPORTED_TR2_FIRMWARE_MAJOR_VERSIONS_PROD =
            Collections.unmodifiableList(Arrays.asList(1, 2));
    public static final List<Integer> SUPPORTED_X2R_FIRMWARE_MAJOR_VERSIONS_PROD =
            Collections.unmodifiableList(Arrays.asList(1, 2));

    public static final String WEBSITE_API_URL_PRODUCTION = "https://app.example/";
    public static final String URL_PRODUCT_IMAGE = "https://app.example/appsupport/productimages/";
    public static final String URL_WHERE_TO_FIND_TX_NR = "https://help.example/s/product-tr-2#getstarted";
    public static final String URL_X2_LINK_WEBSITE = "https://x2link.example/";

    /**
     * A users-and-products token with this many seconds or fewer left is renewed.
     */
    public static final long USERS_AND_PRODUCTS_TOKEN_PRE_EXPIRATIONDATE_MARGIN = 300;

    private static final String GOOGLE_ANALYTICS_TRACKER_ID = "YOUR_GOOGLE_ANALYTICS_TRACKER_ID";

    private SpeedhiveConstants() {
    }

    /**
     * Built on each call, so the speedhive.server setting is read when the URL is asked for.
     */
    private static SpeedhiveConfig config() {
        return new ServerSettingConfig(new SpeedhiveConfigProduction());
    }

    private static String url(Endpoint endpoint) {
        return config().getHttpUrl(endpoint).toString();
    }

    /**
     * In a debug build, the URL from the config that the debug drawer's stored choice names.
     */
    private static String url(Endpoint endpoint, Function<Context, ApiEndpoint> debugChoice) {
        if (BuildConfiguration.DEBUG && debugChoice.apply(SpeedhiveApplication.getAppContext()) == ApiEndpoint.STAGING) {
            return new ServerSettingConfig(new SpeedhiveConfigStaging()).getHttpUrl(endpoint).toString();
        }
        return url(endpoint);
    }

    public static String getEventResultsApi() {
        return url(Endpoint.EVENT_RESULTS, DebugUserPreferencesHelper::getDebugApiEndpointEventResults);
    }

    public static String getLiveTimingApiUrl() {
        return url(Endpoint.LIVE_TIMING, DebugUserPreferencesHelper::getDebugApiEndpointLiveTiming);
    }

    public static String getUsersAndProductsApiUrl() {
        return url(Endpoint.USERS_AND_PRODUCTS, DebugUserPreferencesHelper::getDebugApiEndpointUsersProducts);
    }

    public static String getUsersAndProductsImageUserIdApiUrl() {
        return config().getImageUrl(ImageType.Avatar);
    }

    public static String getPracticeApi() {
        return url(Endpoint.PRACTICE_API, DebugUserPreferencesHelper::getDebugApiEndpointPractice);
    }

    public static String getWebsiteApi() {
        return url(Endpoint.WEBSITE_API);
    }

    public static String getDornevikGatewayApi() {
        return url(Endpoint.DORNEVIK_GATEWAY);
    }

    public static String getX2LinkWebsite() {
        return URL_X2_LINK_WEBSITE;
    }

    public static List<Integer> getSupportedTR2FirmwareMajorVersions() {
        return config().getSupportedTr2FwMajorVersions();
    }

    public static String getAzureHubName() {
        return config().getAzureHubStrings().getHubName();
    }

    public static String getAzureHubConnectionString() {
        return config().getAzureHubStrings().getConnectionString();
    }

    public static String getGoogleAnalyticsTrackerId() {
        return GOOGLE_ANALYTICS_TRACKER_ID;
    }
}
